package com.dratalix.shoppingguide.util.stat;

import android.content.Context;

import com.dratalix.shoppingguide.util.log.LogUtil;

/**
 * Page and tab statistics; the analytics service is outside the app, so they go to the log.
 */
public class PageStatUtil {

    public static void trackPage(Context context, String pageName) {
        LogUtil.log("stat-page->" + pageName);
    }

    public static void trackTab(Context context, String index, String type, String name, String id) {
        LogUtil.log("stat-tab->" + index + "|" + type + "|" + name + "|" + id);
    }
}
