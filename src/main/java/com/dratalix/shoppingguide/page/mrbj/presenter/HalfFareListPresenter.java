package com.dratalix.shoppingguide.page.mrbj.presenter;

public interface HalfFareListPresenter {

    /** The list's first visible position. */
    void setCurrentPosition(int position);

    /** Sets the list up (its adapter at once). */
    void prepareGoodsList();

    /** Loads the round's goods: 70004 first load, 70001 refresh. */
    void loadGoods(int loadType);
}
