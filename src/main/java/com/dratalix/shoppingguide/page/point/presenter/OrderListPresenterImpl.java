package com.dratalix.shoppingguide.page.point.presenter;

import com.dratalix.shoppingguide.page.detail.util.OrderStatusConverter;
import com.dratalix.shoppingguide.page.point.MyOrderListView;

/**
 * The orders of a local tab, whose status code OrderStatusConverter gives from the tab's label.
 */
public class OrderListPresenterImpl extends MyOrderListPresenterImpl {

    public OrderListPresenterImpl(MyOrderListView view) {
        super(view);
    }

    @Override
    protected String getStatusCode() {
        return OrderStatusConverter.toStatusCode(view.getTabName());
    }
}
