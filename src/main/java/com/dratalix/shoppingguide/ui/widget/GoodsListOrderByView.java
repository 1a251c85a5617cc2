/*
 * Keeps the current sort code in one field. A tap on an item runs choose, which sets the code,
 * repaints the three items through mark, and then passes the new code to the listener if one is
 * set. The constructor's own mark call shows the default item as selected before any tap.
 */
package com.dratalix.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The sort bar of a goods list: default, sales, and price (a second tap turns the price order).
 * Sort codes: "0" default, "1" sales, "2" price up, "3" price down.
 */
public class GoodsListOrderByView extends LinearLayout {
    public interface OnOrderChangeListener {
        void onOrderChange(String sort);
    }

    private final TextView[] items = new TextView[3];
    private String sort = "0";
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] names = {"综合", "销量", "价格"};
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            items[i] = new TextView(context);
            items[i].setText(names[i]);
            items[i].setGravity(Gravity.CENTER);
            items[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(index);
                }
            });
            addView(items[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mark();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public String getSort() {
        return sort;
    }

    private void choose(int index) {
        if (index == 2) {
            // Price toggles between up and down: with sort "0" or "1" a tap gives "2", then "3",
            // then "2" again.
            sort = "2".equals(sort) ? "3" : "2";
        } else {
            sort = String.valueOf(index);
        }
        mark();
        // The listener hears every tap, including a repeated tap on an already selected default or
        // sales item.
        if (listener != null) {
            listener.onOrderChange(sort);
        }
    }

    private void mark() {
        // Both price codes map to the third item: "3" gives min(3, 2) = 2.
        int selected = Math.min(Integer.parseInt(sort), 2);
        for (int i = 0; i < items.length; i++) {
            items[i].setSelected(i == selected);
            items[i].setTextColor(i == selected ? Color.parseColor("#FF5000") : Color.parseColor("#333333"));
        }
        items[2].setText("3".equals(sort) ? "价格↓" : "2".equals(sort) ? "价格↑" : "价格");
    }
}
