package com.dratalix.shoppingguide.model;

/**
 * A tab of the home page: type "pick" (the pick page), "category" (the goods of category id) or "web" (the page at url).
 */
public class HomeTabBean {
    private String id;
    private String name;
    private String type;
    private String url;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
