/*
 * Getters only: the host activity; the tab's OrderTabBean with its name and page origin; the order
 * recycler with its layout manager and swipe layout; and the loading and error-reload views with
 * the reload button.
 */
package com.dratalix.shoppingguide.page.point;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dratalix.shoppingguide.page.point.bean.OrderTabBean;
import com.dratalix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * One order tab's page as its presenter sees it.
 */
public interface MyOrderListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerOrderList();

    OrderTabBean getOrderTabBean();

    String getTabName();

    String getPageFrom();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();
}
