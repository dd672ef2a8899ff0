package module.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of the popular list with its tags.
 */
public class categorylist {
    public String category_id, CategoryName, CategoryDescription, Status, Priority, parent_id;
    public List<PopList> list = new ArrayList<>();
}
