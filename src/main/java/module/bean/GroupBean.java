package module.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The link groups response: each group with its links.
 */
public class GroupBean {
    public String type = "";
    public String notification;
    public List<LinkGroupListBean> grouplinks = new ArrayList<>();
}
