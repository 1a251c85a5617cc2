package com.dratalix.shoppingguide.page.index.nine.bean;

import java.io.Serializable;

/**
 * One tab of the nine page; its goods list is asked for by the id.
 */
public class NineNewTabBean implements Serializable {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
