package com.dratalix.shoppingguide.page.mrbj.presenter;

public interface HalfFarePresenter {

    /** Loads the rounds into the tab strip and the pager. */
    void init();
}
