package com.dratalix.shoppingguide.page.point.bean;

import java.util.List;

/**
 * The order tabs the server gives the signed-in user, and the remind text shown above them.
 */
public class OrderTabsBean {
    private String remind;
    private List<OrderTabBean> tabs;

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public List<OrderTabBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<OrderTabBean> tabs) {
        this.tabs = tabs;
    }
}
