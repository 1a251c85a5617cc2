/*
 * Feeds the vertical tab layout from a list of first-level categories: the count is the list's
 * size and each tab is built on request from the category at that position.
 */
package com.dratalix.shoppingguide.page.index.category.adapter;

import android.support.v4.app.FragmentActivity;

import com.dratalix.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.dratalix.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItem;
import com.dratalix.shoppingguide.page.index.category.widget.verticaltablayout.TabView;
import com.dratalix.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * One tab per first-level category: its name, and its image when it has one.
 */
public class CategoryLevel1Adapter implements VerticalTabLayout.TabAdapter {
    private final FragmentActivity activity;
    private final List<CategoryLevel1> categoryList;

    public CategoryLevel1Adapter(FragmentActivity activity, List<CategoryLevel1> categoryList) {
        this.activity = activity;
        this.categoryList = categoryList;
    }

    @Override
    public int getCount() {
        // The list is held as given, so later changes to it show in the count.
        return categoryList.size();
    }

    @Override
    public CheckableTabItem getTab(int position) {
        CategoryLevel1 category = categoryList.get(position);
        // A new tab view is made on each call, with the activity as its context.
        return new TabView(activity, category.getName(), category.getImage());
    }
}
