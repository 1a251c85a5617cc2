/*
 * Supplies BrandCategoryPresenterImpl with what one brand category tab needs. This includes the
 * host activity for context and layout managers, the category id sent as cid, the horizontal brand
 * list, the goods list with its swipe layout, and the error layout with its reload button.
 */
package com.dratalix.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dratalix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface BrandCategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerList();

    int getPageId();

    String getPageName();

    String getCategoryId();

    String getCategoryName();

    String getFromStat();

    ImageView getBgImage();

    RecyclerView getRecyclerBrand();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();

    String getPageUrl();

    FrameLayout getRootLayout();
}
