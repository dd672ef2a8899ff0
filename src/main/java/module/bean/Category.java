package module.bean;

/**
 * A category or sub-category of links.
 */
public class Category {
    public String type;
    public String category_id, categoryName, categoryDescription, Status, Priority, parent_id;
}
