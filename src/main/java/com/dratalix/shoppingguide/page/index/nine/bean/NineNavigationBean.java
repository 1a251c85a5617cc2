package com.dratalix.shoppingguide.page.index.nine.bean;

/**
 * One entry of the nine page's top navigation: it opens the gather list named by the tag, as a
 * snap list when type is {@link #TYPE_SNAP}.
 */
public class NineNavigationBean {
    public static final int TYPE_SNAP = 2;

    private String id;
    private String title;
    private String pic;
    private String tag;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
