package module.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The popular list response: categories with their tags.
 */
public class PopularListBean {
    public String type = "";
    public List<categorylist> categorylists = new ArrayList<>();
}
