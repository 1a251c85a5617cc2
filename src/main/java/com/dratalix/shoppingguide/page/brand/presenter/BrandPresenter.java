package com.dratalix.shoppingguide.page.brand.presenter;

public interface BrandPresenter {

    /** Loads the brand categories into the tab strip and the pager. */
    void loadData();
}
