/*
 * Declares what a list presenter reads from its screen: the host Activity, the loading, error and
 * reload views, the scroll container for load status, the BetterRecyclerView, the current tab's
 * bean and stat parameter, and the float button layouts. NineNewListFragment implements it, taking
 * the float buttons from IndexNineNewFragment.
 */
package com.dratalix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dratalix.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.dratalix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface NineNewListView {
    Activity getHostActivity();

    LinearLayout getLinearLoading();

    BetterRecyclerView getRecyclerGoodsList();

    NineNewTabBean getTabBean();

    String getStatParam();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    NestedScrollView getScrollLoadStatusBase();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();
}
