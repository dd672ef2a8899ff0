package module.bean;

/**
 * One image found on a page being added as a link.
 */
public class Image {
    public String images;
}
