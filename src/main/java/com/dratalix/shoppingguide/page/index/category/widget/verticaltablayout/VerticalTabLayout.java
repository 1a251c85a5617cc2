/*
 * Lays the tabs in one vertical LinearLayout inside a ScrollView. setTabAdapter rebuilds that
 * strip, wires each tab's click to setTabSelected and checks tab 0 without telling any listener.
 * selectedPosition is the shared state: check writes it, and setTabSelected compares against it to
 * choose between the selected and reselected callbacks. The tab height applies to tabs added later
 * and, through setTabHeight, to tabs already in the strip.
 */
package com.dratalix.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of checkable tabs made by a TabAdapter. A tap selects a tab; selecting
 * checks it, scrolls it to the middle and tells the listeners (a tab selected again is
 * "reselected"). The first tab starts checked.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Height given to each tab's layout params; WRAP_CONTENT until setTabHeight supplies a pixel
     * value.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is selected, as after a rebuild with an adapter that has no tabs.
     */
    private int selectedPosition = -1;

    public interface OnTabSelectedListener {
        void onTabSelected(CheckableTabItem tab, int position);

        void onTabReselected(CheckableTabItem tab, int position);
    }

    public interface TabAdapter {
        int getCount();

        CheckableTabItem getTab(int position);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int height) {
        tabHeight = height;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).getLayoutParams().height = height;
        }
        tabStrip.requestLayout();
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // Reset so that an empty adapter leaves no selection; when there are tabs, check(0) below
        // sets it to 0.
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            CheckableTabItem tab = adapter.getTab(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (getTabCount() > 0) {
            check(0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    public CheckableTabItem getTabAt(int position) {
        return (CheckableTabItem) tabStrip.getChildAt(position);
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    public void setTabSelected(int position) {
        // Out-of-range positions are ignored silently, and so is any call made while there are no
        // tabs.
        if (position < 0 || position >= getTabCount()) {
            return;
        }
        CheckableTabItem tab = getTabAt(position);
        if (position == selectedPosition) {
            // Listeners are iterated over a copy, so a callback may add a listener without a
            // ConcurrentModificationException.
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        check(position);
        // Centres the tab in the visible area: a 60px tab with top 600 in a 300px-high view
        // scrolls to 600 - (300 - 60) / 2 = 480.
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab, position);
        }
    }

    /**
     * Checks only the tab at position, unchecks every other one and records the position; it fires
     * no listener, which is why setTabAdapter uses it for the first tab.
     */
    private void check(int position) {
        for (int i = 0; i < getTabCount(); i++) {
            getTabAt(i).setChecked(i == position);
        }
        selectedPosition = position;
    }
}
