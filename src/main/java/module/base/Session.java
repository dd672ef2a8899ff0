package module.base;

import java.util.List;

import module.bean.Category;
import module.bean.LinkGroupListBean;

/**
 * Data shared between screens while the app runs. The category lists stay null until they have
 * been fetched, which MainActivity relies on to fetch them again.
 */
public class Session {
    private static Session instance;

    private List<Category> categories;
    private List<Category> subCategories;
    private LinkGroupListBean linkGroupBean;

    public static synchronized Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    public List<Category> getCategory() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<Category> getSubCategory() {
        return subCategories;
    }

    public void setSubcategory(List<Category> subCategories) {
        this.subCategories = subCategories;
    }

    public LinkGroupListBean getLinkGroupBean() {
        return linkGroupBean;
    }

    public void setLinkGroupBean(LinkGroupListBean linkGroupBean) {
        this.linkGroupBean = linkGroupBean;
    }
}
