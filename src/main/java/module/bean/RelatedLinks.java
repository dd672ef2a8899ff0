package module.bean;

/**
 * A link related to the one shown in detail.
 */
public class RelatedLinks {
    public String lnkid, title, date, image;
}
