/*
 * View contract a goods-list page for one rush-buy round offers its list presenter: the recycler
 * and its layout manager, the swipe-refresh container, the loading, empty and error-reload
 * layouts, the round bean, page labels and the host activity.
 */
package com.dratalix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dratalix.shoppingguide.model.RushBuyRoundBean;
import com.dratalix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {
    Button getErrorReloadButton();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    String getPageTitle();

    String getPageSubtitle();

    String getPageTag();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    /**
     * IndexDdqNewListFragment answers this, the next two, and the coordinator and app bar getters
     * with IndexDdqNewFragment's static views, which are null before that page's initRootView and
     * after its view is destroyed.
     */
    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Activity getActivityContext();
}
