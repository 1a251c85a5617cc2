/*
 * Declares what an index screen exposes to other code: its app bar, indicator container, custom
 * tab layout and ViewPager, the error-reload button and panels, the loading layout, the host
 * Activity and its support FragmentManager, plus a swipe-refresh layout and a navigation
 * RecyclerView. Every method is a parameterless getter, so callers work directly on whatever views
 * the implementer returns.
 */
package com.dratalix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dratalix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface NineIndexView {

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    FragmentManager getSupportFragmentManager();

    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getNavigationList();

}
