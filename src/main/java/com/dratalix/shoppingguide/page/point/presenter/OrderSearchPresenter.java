package com.dratalix.shoppingguide.page.point.presenter;

/**
 * Finds one of the user's orders by its number.
 */
public interface OrderSearchPresenter {
    void init();
}
