package com.dratalix.shoppingguide.page.discount.presenter;

public interface ListPresenter {

    /** The list is shown (true) or hidden (false). */
    void setVisible(boolean visible);

    /** The list's first visible position. */
    void setCurrentPosition(int position);

    /** Sets the list up (its adapter at once). */
    void prepare();

    /** Loads the tab's goods: 70004 first load, 70001 refresh. */
    void loadData(int loadType);
}
