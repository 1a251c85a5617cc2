/*
 * Serves a fixed list of order list fragments to a pager, one page per entry and in list order;
 * the count and each page come straight from the list given at construction.
 */
package com.dratalix.shoppingguide.page.point.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The order tabs' list pages.
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> pages;

    public OrderPagerAdapter(FragmentManager manager, List<Fragment> pages) {
        super(manager);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
