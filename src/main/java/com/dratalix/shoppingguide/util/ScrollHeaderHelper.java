package com.dratalix.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.dtk.lib_base.display.DisplayUtil;

/**
 * Fades a page's header in as the page scrolls down: transparent at the top, opaque from
 * FADE_DP down.
 */
public class ScrollHeaderHelper {
    private static final int FADE_DP = 120;

    public static void applyScroll(Context context, int t, int oldt, View header) {
        if (t == oldt) {
            return;
        }
        header.setAlpha(Math.max(0f, Math.min(1f, t / (float) DisplayUtil.dpToPx(context, FADE_DP))));
    }
}
