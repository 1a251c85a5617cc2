package com.dratalix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The home pick page as its presenter sees it.
 */
public interface HomePickView {
    Activity getHostActivity();
    LinearLayout getTabBar();
    View getPickTabView();
    View getPickTabLine();
    View getFindTabView();
    View getFindTabLine();
    View getPickBackground();
    View getRecyclerTarget();
    View getHomeTitleBarFirst();
    View getHomeTitleBarSecond();
    RecyclerView getRecycler();
    SwipeToLoadLayout getRefreshLayout();
    boolean isHomeTopShown();
    LinearLayout getHomeTitleLayout();
    RelativeLayout getHomeTitleRelative();
    LinearLayout getHomeTabBar();
    TextView getHomeTitleText();
    TextView getHomeTitleTextSecond();
    LinearLayout getHomeTabLayout();
    RelativeLayout getFindTitleLayout();
    TextView getFindTitleText();
    View getFindTitleLine();
    RelativeLayout getPickTitleLayout();
    TextView getPickTitleText();
    View getPickTitleLine();
    StaggeredGridLayoutManager getLayoutManager();
}
