package com.dratalix.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * A tab of VerticalTabLayout: a title with an image before it when there is one. Checked, it is
 * white with an orange bold title; unchecked, grey with a dark title.
 */
public class TabView extends CheckableTabItem {
    private final TextView titleView;
    private boolean checked;

    public TabView(Context context, String title, String image) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(14);
        titleView.setSingleLine(true);
        // An empty or null image adds no icon and no left padding, so the title sits centred
        // alone.
        if (!TextUtils.isEmpty(image)) {
            SuperDraweeView icon = new SuperDraweeView(context);
            content.addView(icon, new LinearLayout.LayoutParams(size(20), size(20)));
            ImageLoadUtil.loadRoundImage(image, icon, 2.0f);
            titleView.setPadding(size(4), 0, 0, 0);
        }
        content.addView(titleView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A new tab always starts unchecked; VerticalTabLayout checks its first tab after adding
        // them all.
        setChecked(false);
    }

    /**
     * Converts dp to pixels by the screen density, truncating toward zero: 20dp at density 2.75
     * gives 55px, and 4dp at density 1.5 gives 6px.
     */
    private int size(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(checked ? Color.WHITE : Color.parseColor("#F5F5F5"));
        titleView.setTextColor(checked ? Color.parseColor("#FF5000") : Color.parseColor("#333333"));
        titleView.setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
