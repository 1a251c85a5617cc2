package com.dratalix.shoppingguide.page.discount.presenter;

public interface ActivityPresenter {

    /** Loads the tabs into the tab strip and the pager. */
    void init();
}
