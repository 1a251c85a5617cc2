/*
 * Keeps no tab data of its own: the item count and each title are read from the pager's adapter at
 * bind time, and the selected tab is the position equal to the pager's current item. No tabs show
 * until setViewPager sets the pager and the tab adapter. After that, each page change rebinds all
 * tabs and scrolls the new one into view.
 */
package com.dratalix.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A sideways list of tabs, one per page of a ViewPager, each showing the page's title (it may hold
 * several lines): a tap selects the page, and the selected page's tab is marked and scrolled into
 * view.
 */
public class RecyclerIndicatorView extends RecyclerView {
    private static final int COLOR_SELECTED = Color.parseColor("#FF5000");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private ViewPager viewPager;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every tab is rebound, so the old selection loses its colors and the new one
                // gains them.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
        setAdapter(new TabAdapter());
    }

    private class TabAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            PagerAdapter pages = viewPager.getAdapter();
            return pages == null ? 0 : pages.getCount();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tab = new TextView(parent.getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(13);
            // Tabs have a fixed width of 72dp in pixels, e.g. 216 px at density 3.
            int width = (int) (72 * getResources().getDisplayMetrics().density);
            tab.setLayoutParams(new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ViewHolder(tab) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            TextView tab = (TextView) holder.itemView;
            boolean selected = position == viewPager.getCurrentItem();
            tab.setText(viewPager.getAdapter().getPageTitle(position));
            tab.setSelected(selected);
            // A selected tab shows white text on the selected color; the others show the normal
            // color on no background.
            tab.setTextColor(selected ? Color.WHITE : COLOR_NORMAL);
            tab.setBackgroundColor(selected ? COLOR_SELECTED : Color.TRANSPARENT);
            // The position is read from the holder at tap time, so a recycled view selects the
            // page it shows now.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(holder.getAdapterPosition()));
        }
    }
}
