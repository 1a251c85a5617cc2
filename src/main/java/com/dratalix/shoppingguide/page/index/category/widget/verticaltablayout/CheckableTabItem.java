/*
 * Abstract FrameLayout base that declares the Checkable contract but implements none of it, so
 * each concrete tab item must supply isChecked, setChecked and toggle.
 */
package com.dratalix.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * 可选中的 TabItem 基类
 */
public abstract class CheckableTabItem extends FrameLayout implements Checkable {

    public CheckableTabItem(Context context) {
        super(context);
    }
}
