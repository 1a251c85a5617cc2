/*
 * Read-only contract through which the pick page's presenter reaches the host activity, the banner
 * and tab bar, the background and fixed-header views, the staggered goods list with its refresh
 * layout, the floating counter and back-to-top buttons, and the find and pick title bars.
 */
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
    View getBannerView();
    View getNorBackground();
    View getPickFixationBase1();
    View getPickFixationBase2();
    View getPickBackground();
    View getRecyclerTarget();
    View getSnapTopLine();
    View getSnapBottomLine();
    RecyclerView getRecycler();
    SwipeToLoadLayout getRefreshLayout();
    /**
     * Reports a state flag rather than handing out a view.
     */
    boolean isCategoryOpen();
    LinearLayout getDragFloatView();
    RelativeLayout getFloatBtnRelative();
    LinearLayout getFloatBtnNumBase();
    TextView getFloatBtnNumCurrent();
    TextView getFloatBtnNumTotal();
    LinearLayout getFloatBtnToTop();
    RelativeLayout getFindTitleLayout();
    TextView getFindTitleText();
    View getFindTitleLine();
    RelativeLayout getPickTitleLayout();
    TextView getPickTitleText();
    View getPickTitleLine();
    StaggeredGridLayoutManager getLayoutManager();
}
