package module.bean;

/**
 * One popular tag of a category.
 */
public class PopList {
    public String id, tags, cat_id;
}
