package module.bean;

/**
 * One entry of the "advertise" list of a link detail response.
 */
public class Adverties {
    public String id, compny, url, image_url, position, adtype, adscript;
}
