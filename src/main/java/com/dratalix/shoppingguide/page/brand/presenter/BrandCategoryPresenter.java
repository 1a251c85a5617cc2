package com.dratalix.shoppingguide.page.brand.presenter;

public interface BrandCategoryPresenter {

    /** Sets the lists up (their adapters at once). */
    void init();

    /** Loads the category's brands and goods: 70004 first load, 70001 refresh. */
    void loadData(int loadType);
}
