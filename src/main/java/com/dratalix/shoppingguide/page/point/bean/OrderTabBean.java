package com.dratalix.shoppingguide.page.point.bean;

import java.io.Serializable;

/**
 * One order tab: its title and the order status code it lists ("ALL" for every order).
 */
public class OrderTabBean implements Serializable {
    private String tabName;
    private String status;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
