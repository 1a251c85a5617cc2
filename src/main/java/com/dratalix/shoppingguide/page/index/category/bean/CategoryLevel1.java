/*
 * Plain serializable bean for a first-level category: each getter returns its field and each
 * setter replaces it, with no checks or defaults, so any field, children included, stays null
 * until it is set.
 */
package com.dratalix.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A first-level category of route list/cates: its tab, and the second-level categories of its
 * page.
 */
public class CategoryLevel1 implements Serializable {

    private String id;
    private String name;
    private String image;
    /**
     * Second-level categories of this tab's page, kept as the same list object that was passed to
     * the setter.
     */
    private List<CategoryLevel2> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<CategoryLevel2> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryLevel2> children) {
        this.children = children;
    }
}
