package module.bean;

/**
 * One link inside a link group.
 */
public class LinkDetail {
    public String id, lnkid, title, thumb, description, group_id;
}
