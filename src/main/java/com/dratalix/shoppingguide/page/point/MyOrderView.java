/*
 * Getters only: the fragment activity and its fragment manager for the pages, the MagicIndicator
 * and HackyViewPager for tabs and pages, the right-side title layouts, the remind bar with its
 * MarqueeTextView and close layout, and the Qs layout.
 */
package com.dratalix.shoppingguide.page.point;

import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import com.dratalix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dratalix.shoppingguide.ui.widget.HackyViewPager;
import com.dtk.lib_view.MarqueeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The my-orders screen as its presenter sees it: title buttons, remind bar, tabs and pages.
 */
public interface MyOrderView {
    BaseFgActivity getActivity();

    FragmentManager getSupportFragmentManager();

    LinearLayout getRightButtonLayout();

    LinearLayout getRightHolderLayout();

    LinearLayout getRemindLayout();

    MarqueeTextView getRemindText();

    LinearLayout getRemindCloseLayout();

    MagicIndicator getMagicIndicator();

    HackyViewPager getViewPager();

    LinearLayout getQsLayout();
}
