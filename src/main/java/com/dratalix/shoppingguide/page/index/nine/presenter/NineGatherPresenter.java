package com.dratalix.shoppingguide.page.index.nine.presenter;

/**
 * A gather list's goods. Load types: 70002 first load or reload, 70001 refresh, 70003 next page.
 */
public interface NineGatherPresenter {

    void initList();

    void loadData(int type);
}
