/*
 * Holds the nine page's frame as two plain lists, the navigation entries and the tabs, either of
 * which is null when the answer lacks it.
 */
package com.dratalix.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * The nine page's frame: its top navigation and its tabs.
 */
public class NineIndexBean {

    private List<NineNavigationBean> navigation;
    private List<NineNewTabBean> tabs;

    public List<NineNavigationBean> getNavigation() {
        return navigation;
    }

    public void setNavigation(List<NineNavigationBean> navigation) {
        this.navigation = navigation;
    }

    public List<NineNewTabBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<NineNewTabBean> tabs) {
        this.tabs = tabs;
    }
}
