package module.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A link group with its links.
 */
public class LinkGroupListBean {
    public String VIEW_HEADER;
    public String id, user_id, title, visiblity, status;
    public List<LinkDetail> links = new ArrayList<>();
}
