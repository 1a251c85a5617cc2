/*
 * Supplies BrandActivityPresenter with the host activity and the views it drives. The loading
 * layout, error layout and reload button go to TabPagesLoader, and the pager is handed to the tab
 * strip once the tabs have loaded.
 */
package com.dratalix.shoppingguide.page.brand;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratalix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dratalix.shoppingguide.ui.widget.HackyViewPager;
import com.dratalix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface BrandActivityView {

    BaseFgActivity getBaseActivity();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleView();

    ImageView getTopBarImage();
}
