package com.dratalix.shoppingguide.page.point.presenter;

/**
 * The orders of one tab: init sets the list up, loadData loads a page (a LOAD_ code).
 */
public interface MyOrderListPresenter {
    /** First load, with the loading view. */
    int LOAD_FIRST = 70004;
    /** The next page, when the list is scrolled to its end. */
    int LOAD_MORE = 70002;
    /** Pull to refresh. */
    int LOAD_REFRESH = 70001;

    void init();

    void loadData(int type);
}
