/*
 * Keeps a row of indicator dots in step with a ViewPager. On each page selection, the dot at
 * position modulo the dot count becomes a 15 by 5 dp selected bar, and every other dot becomes a 5
 * by 5 dp normal dot, all with 2.5 dp side margins. Scroll and scroll-state callbacks do nothing.
 * The dot list is taken once at construction and its size cached.
 */
package com.dratalix.shoppingguide.page.detail.util;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.util.common.DensityUtil;

import java.util.List;

public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {
    private List<View> dots;
    private int count;

    public DetailPagerIndicator(List<View> dots) {
        this.dots = dots;
        // The size is cached here, so dots added or removed later are not seen. The list must hold
        // at least one dot, because onPageSelected divides by count.
        this.count = dots.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < count; i++) {
            // The modulo wraps positions past the dot count: with 3 dots, position 4 selects dot
            // 1.
            if ((position % count) == i) {
                // Each dot gets fresh LinearLayout params on every call, which fit dots held in a
                // LinearLayout.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                lp.leftMargin = DensityUtil.dp2px(2.5);
                lp.rightMargin = DensityUtil.dp2px(2.5);
                lp.height = DensityUtil.dp2px(5);
                lp.width = DensityUtil.dp2px(15);
                dots.get(i).setLayoutParams(lp);
                dots.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_selected);
            } else {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                lp.leftMargin = DensityUtil.dp2px(2.5);
                lp.rightMargin = DensityUtil.dp2px(2.5);
                lp.height = DensityUtil.dp2px(5);
                lp.width = DensityUtil.dp2px(5);
                dots.get(i).setLayoutParams(lp);
                dots.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
