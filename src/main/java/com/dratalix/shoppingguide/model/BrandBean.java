/*
 * Plain data holder for one brand, read and written only through its getters and setters;
 * BrandAdapter binds its name and logo into one cell of the brand row.
 */
package com.dratalix.shoppingguide.model;

/**
 * A brand of a brand category, with its logo.
 */
public class BrandBean {
    private String id;
    private String name;
    private String logo;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
