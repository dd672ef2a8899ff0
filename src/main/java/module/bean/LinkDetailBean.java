package module.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The link detail response: the link, its adverts and its related links.
 */
public class LinkDetailBean {
    public String type = "";
    public String notification;
    public Link likdata;
    public List<Adverties> advertise = new ArrayList<>();
    public List<RelatedLinks> relatedposts = new ArrayList<>();
}
