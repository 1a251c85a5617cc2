/*
 * Hands the web column presenter the host activity, the web view with the URL it loads, and the
 * refresh, loading and error views with the reload button that the presenter toggles.
 */
package com.dratalix.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dratalix.shoppingguide.page.index.home.view.ExtendedWebView;

/**
 * A home web column page as its presenter sees it.
 */
public interface HomeWebColumnView {
    Activity getHostActivity();
    SwipeToLoadLayout getRefreshLayout();
    ExtendedWebView getWebView();
    String getUrl();
    LinearLayout getLoadingView();
    LinearLayout getErrorLayout();
    Button getReloadButton();
}
