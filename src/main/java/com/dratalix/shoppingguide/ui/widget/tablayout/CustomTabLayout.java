/*
 * Holds one TextView per pager page in a single horizontal LinearLayout inside the scroll view.
 * setViewPager stores the pager, registers a page listener and builds the tabs.
 * notifyDataSetChanged rebuilds the tabs from the pager's titles, so the pager has to be set
 * first. updateTabs restyles every tab from the pager's current item and the stored colors and
 * sizes. The style setters therefore take effect at once on built tabs and are kept for later
 * builds.
 */
package com.dratalix.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling strip of text tabs, one per page of a ViewPager: a tap selects the page, and the
 * selected page's tab is marked and scrolled into view (moved by the scroll offset).
 */
public class CustomTabLayout extends HorizontalScrollView {
    private int selectedColor = Color.parseColor("#FF5000");
    private int normalColor = Color.parseColor("#333333");
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private float selectedTextSize = 15;
    private float normalTextSize = 14;
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        // The container wraps its tabs' width, so the strip scrolls when the tabs are wider than
        // the view.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selectedSp, float normalSp) {
        selectedTextSize = selectedSp;
        normalTextSize = normalSp;
        updateTabs();
    }

    /** For a strip on a dark background. */
    public void setTabTextColor(int selected, int normal) {
        selectedColor = selected;
        normalColor = normal;
        updateTabs();
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
                scrollToTab(position);
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's page titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Side padding of 12dp on each side, e.g. 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            // A final copy of the index lets each click handler keep its own page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTab(int position) {
        // Null for a position past the last tab.
        return (TextView) tabsContainer.getChildAt(position);
    }

    private void updateTabs() {
        // With no pager the current item is -1, so no tab is marked.
        int current = viewPager == null ? -1 : viewPager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == current;
            tab.setSelected(selected);
            tab.setTextColor(selected ? selectedColor : normalColor);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Sizes are in sp, so the selected 15 and the normal 14 follow the user's font scale.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
        }
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // The target is the tab's left edge plus the offset, kept at 0 or more. A tab at 300
            // px with offset -150 scrolls to 150, leaving the tab 150 px from the left edge;
            // offset -400 gives -100, which is raised to 0.
            smoothScrollTo(Math.max(0, tab.getLeft() + scrollOffset), 0);
        }
    }
}
