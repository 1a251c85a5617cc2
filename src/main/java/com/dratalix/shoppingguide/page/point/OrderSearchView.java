/*
 * Getters only: the base activity, the CleanableEditText for the order number, the search layout,
 * and the loading layout with its progress message text.
 */
package com.dratalix.shoppingguide.page.point;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratalix.shoppingguide.ui.activity.base.BaseActivity;
import com.dratalix.shoppingguide.ui.widget.CleanableEditText;

/**
 * The order search screen as its presenter sees it.
 */
public interface OrderSearchView {
    BaseActivity getBaseActivity();

    CleanableEditText getOrderNoEditText();

    LinearLayout getSearchLayout();

    LinearLayout getLinearLoading();

    TextView getProgressMessage();
}
