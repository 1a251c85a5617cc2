/*
 * Read-only contract for a category page's presenter: it only hands out the activity, the category
 * id and the widgets, while the presenter owns the state and decides what the widgets show.
 */
package com.dratalix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dratalix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dratalix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * A home category page as its presenter sees it.
 */
public interface HomeCategoryView {
    Activity getCurrentActivity();
    BetterRecyclerView getRecyclerView();
    /**
     * Sent as the cid of every goods request.
     */
    String getCategoryId();
    String getPageStat();
    View getSnapTopLine();
    View getSnapBottomLine();
    SwipeToLoadLayout getSwipeToLoadLayout();
    GridLayoutManager getLayoutManager();
    LinearLayout getDragFloatView();
    RelativeLayout getFloatBtnRelative();
    LinearLayout getFloatBtnNumBase();
    TextView getFloatBtnNumCurrent();
    TextView getFloatBtnNumTotal();
    LinearLayout getFloatBtnToTop();
    LinearLayout getErrorReloadLayout();
    /**
     * Supplies the sort sent with each request; a change of sort triggers a first load.
     */
    GoodsListOrderByView getOrderView();
    Button getErrorReloadButton();
    FrameLayout getContentLayout();
}
