package com.dratalix.shoppingguide.page.index.home.presenter;

public interface HomeCategoryPresenter {
    void updatePosition(int position);

    void initViews();

    void initListeners();

    /** 70002 first load, 70001 refresh, 70003 next page. */
    void loadData(int loadType);

    /** Ends a load under way: the page's views are gone. */
    void release();
}
