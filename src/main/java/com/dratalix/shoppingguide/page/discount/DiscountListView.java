/*
 * Collects what the list fragment exposes to the presenter it constructs: the host activity, the
 * list and its layout manager, the swipe layout, the state panels, float-button views owned by the
 * host activity, and the tab id, page id, name and stats code parsed from the arguments.
 */
package com.dratalix.shoppingguide.page.discount;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dratalix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface DiscountListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getTabId();

    int getPageId();

    String getPageName();

    String getStatCode();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();
    RelativeLayout getFloatButtonLayout();
    LinearLayout getFloatNumLayout();
    LinearLayout getFloatToTopLayout();

    LinearLayout getNetErrorLayout();
    LinearLayout getLoadingLayout();
    Button getNetErrorButton();
}
