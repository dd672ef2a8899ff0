package module.bean;

/**
 * One link, as the link list and link detail services send it.
 */
public class Link {
    public String lnkid, title, url, image, thumb, category, description, tags, add_date, votes, sysip, sticky;
    public String lnk_status, code, showhome, views, is_rss, is_delete, is_like, is_follow, is_paypal_payment;
    public String post_like, video_url, width, height;
    public String userid, username, emailid, userimage, about;
    public String category_id, CategoryName, CategoryDescription, Status, Priority, parent_id;
}
