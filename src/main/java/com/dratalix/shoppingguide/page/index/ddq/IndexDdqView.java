/*
 * View contract the rush-buy home presenter uses to reach its host page: loading and error-reload
 * layouts, the host activity, a child FragmentManager, and the tab background, round indicator and
 * pager. IndexDdqNewFragment implements it by returning its bound views.
 */
package com.dratalix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dratalix.shoppingguide.ui.widget.HackyViewPager;
import com.dratalix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {
    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

    FragmentManager getChildManager();

    RelativeLayout getTabBackground();

    RecyclerIndicatorView getRecyclerIndicator();

    HackyViewPager getViewPager();
}
