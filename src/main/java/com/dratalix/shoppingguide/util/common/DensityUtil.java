package com.dratalix.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * dp to px and system bar heights, from the screen's display metrics.
 */
public class DensityUtil {

    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The status bar with a 48dp title bar below it. */
    public static int getTopBarHeight() {
        return getStatusBarHeight() + dp2px(48);
    }
}
