/*
 * A status type, a notification, and a link list that starts empty, not null.
 */
package module.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of links.
 */
public class LinkMain {
    public String type = "";
    public String notification;
    public List<Link> linkList = new ArrayList<>();
}
