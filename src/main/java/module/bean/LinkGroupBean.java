package module.bean;

/**
 * A link group without its links.
 */
public class LinkGroupBean {
    public String id, user_id, title, visiblity, status;
}
