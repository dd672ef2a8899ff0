package module.bean;

import java.util.ArrayList;

/**
 * A status response; for a page being added as a link, also what was found on it.
 */
public class Main {
    public String type = "";
    public String notification;
    public ArrayList<Image> imagelist = new ArrayList<>();
    public ArrayList<String> videolist = new ArrayList<>();
    public String title = "", description = "", tags = "";
    public String url;
}
