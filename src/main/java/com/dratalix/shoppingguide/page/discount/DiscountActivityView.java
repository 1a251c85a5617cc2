/*
 * Lists the views a presenter needs from the discount screen; DiscountActivity implements it by
 * returning its own fields and passes itself to DiscountActivityPresenter.
 */
package com.dratalix.shoppingguide.page.discount;

import android.widget.Button;
import android.widget.LinearLayout;

import com.dratalix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dratalix.shoppingguide.ui.widget.HackyViewPager;
import com.dratalix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface DiscountActivityView {

    BaseFgActivity getActivity();

    LinearLayout getLoadingLayout();
    LinearLayout getNetErrorLayout();
    Button getNetErrorButton();
    CustomTabLayout getTabLayout();
    HackyViewPager getViewPager();

}
