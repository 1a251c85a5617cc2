package com.dratalix.shoppingguide.page.point.presenter;

/**
 * The my-orders screen: title buttons, remind bar, and the order tabs with a list page each.
 */
public interface MyOrderPresenter {
    void init();
}
