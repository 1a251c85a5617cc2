/*
 * Backs a pager with one CategoryLevel2Fragment per first-level category and reports page changes
 * to statistics. The category list is shared with the caller and can be replaced through
 * setCategoryList. The pager calls setPrimaryItem for its current page, and it sends one tab event
 * each time that page changes.
 */
package com.dratalix.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dratalix.shoppingguide.page.index.category.CategoryLevel2Fragment;
import com.dratalix.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.dratalix.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;

import java.util.List;

/**
 * One page per first-level category, showing its second-level categories. The page that
 * becomes the current one is counted as a tab of the named page.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    private final List<CategoryLevel1> categoryList;
    private final DummyViewPager viewPager;
    private final String pageName;
    /**
     * -1 so the first current page is always reported.
     */
    private int primaryPosition = -1;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categoryList, DummyViewPager viewPager,
                                   String pageName) {
        super(fm);
        this.categoryList = categoryList;
        this.viewPager = viewPager;
        this.pageName = pageName;
    }

    public void setCategoryList(List<CategoryLevel1> list) {
        categoryList.clear();
        // The held list object is emptied and refilled, so the list the caller passed at
        // construction changes too.
        categoryList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment; the state pager adapter may destroy pages away from the
        // current one and ask for them again.
        return CategoryLevel2Fragment.newInstance(categoryList.get(position));
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryList.get(position).getName();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this repeatedly for the same page; the check sends one event per change,
        // e.g. moving to the third page reports tab "3".
        if (position != primaryPosition) {
            primaryPosition = position;
            CategoryLevel1 category = categoryList.get(position);
            PageStatUtil.trackTab(viewPager.getContext(), String.valueOf(position + 1), pageName,
                    category.getName(), category.getId());
        }
    }
}
