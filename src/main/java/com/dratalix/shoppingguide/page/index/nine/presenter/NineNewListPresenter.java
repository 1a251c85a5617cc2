package com.dratalix.shoppingguide.page.index.nine.presenter;

/**
 * One nine tab's goods list. Load types: 70004 first load, 70002 reload, 70001 refresh, 70003
 * next page.
 */
public interface NineNewListPresenter {

    void setPage(int page);

    void initList();

    void loadData(int type);

    /** Ends the loads under way: the page's views are gone. */
    void release();
}
