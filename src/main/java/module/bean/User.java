/*
 * Here show_email is a boolean, while Follower keeps it as a string.
 */
package module.bean;

/**
 * A user profile response.
 */
public class User {
    public String type = "";
    public String notification;
    public String user_id, username, email, contact_no, about, imageurl, website;
    public boolean show_email;
}
