/*
 * Read-only contract that lets the home tab's presenter reach the host activity and fragment, the
 * search and sign views, the message dot, the category pager with its tab layout and grid, the
 * error view, and the floating view with its close button and image.
 */
package com.dratalix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dratalix.shoppingguide.ui.widget.HackyViewPager;
import com.dratalix.shoppingguide.ui.widget.MyGridView;
import com.dratalix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * The home tab as its presenter sees it.
 */
public interface IndexHomeView {
    TextView getSearchRecommendView();
    RelativeLayout getSignRelativeBase();
    LinearLayout getNotSignBase();
    LinearLayout getSignLinearBase();
    View getPlaceholderView();
    View getMsgPointView();
    LinearLayout getStrategyLayout();
    LinearLayout getStrategyButton();
    Activity getHostActivity();
    Fragment getHostFragment();
    HackyViewPager getViewPager();
    CustomTabLayout getTabLayout();
    MyGridView getCategoryGridView();
    LinearLayout getErrorReloadView();
    LinearLayout getFloatBase();
    LinearLayout getFloatCloseView();
    SuperDraweeView getFloatContentView();
}
