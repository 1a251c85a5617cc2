/*
 * Sets out what a goods-list page must expose for one round: the list with its layout manager and
 * pull-to-refresh container, the empty, error and skeleton panels, the network-error button, and
 * the round bean with its display text and stat path. The fragment below implements it and passes
 * itself to HalfFareListPresenterImpl.
 */
package com.dratalix.shoppingguide.page.halffare;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dratalix.shoppingguide.model.RushBuyRoundBean;
import com.dratalix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface HalfFareListView {

    Activity getHostActivity();

    BetterRecyclerView getGoodsRecycler();

    RushBuyRoundBean getRoundBean();

    String getRoundShow();

    String getPageStat();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    /**
     * In the fragment's implementation, the float button, counter and back-to-top getters return
     * views of the hosting activity, so every page in that activity gets the same views.
     */
    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    ConstraintLayout getSkeletonRoot();

    Button getNetErrorButton();
}
