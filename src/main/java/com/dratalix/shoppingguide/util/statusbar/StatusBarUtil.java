package com.dratalix.shoppingguide.util.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dratalix.shoppingguide.util.common.DensityUtil;

public class StatusBarUtil {

    /**
     * Lets the screen draw under a translucent status bar and moves the title bar below it.
     * Without translucency the title bar keeps its place.
     */
    public static void setStatusBar(Activity activity, LinearLayout titleBar, boolean translucent) {
        if (translucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (titleBar != null) {
                titleBar.setPadding(titleBar.getPaddingLeft(), DensityUtil.getStatusBarHeight(),
                        titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            }
        }
    }
}
