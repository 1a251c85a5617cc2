package com.dratalix.shoppingguide.page.index.personal.bean;

/**
 * One entry of a tool grid of the personal centre: its name and icon.
 */
public class PersonalToolBean {
    private String name;
    private String pic;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
