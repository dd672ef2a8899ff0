package module.bean;

/**
 * One user of a follower list.
 */
public class Follower {
    public String id, userid, followid, username, emailid, about, imageurl, website, show_email;
}
