package com.dratalix.shoppingguide.util.stat.event.core;

import android.content.Context;
import android.text.TextUtils;

import com.dratalix.shoppingguide.util.log.LogUtil;

/**
 * Event statistics. The analytics service is outside the app: events go to the log.
 */
public class StatUtil {

    /**
     * Joins the source path and a page name with "/"; a root path, or one without a source,
     * starts with the name alone.
     */
    public static String buildStatPath(boolean isRoot, String from, String name) {
        String last = name == null ? "" : name;
        if (isRoot || TextUtils.isEmpty(from)) {
            return last;
        }
        return from + "/" + last;
    }

    public static void onEvent(Context context, String action, String name, String page, String type, Object extra) {
        LogUtil.log("stat-event->" + action + "|" + name + "|" + page + "|" + type + "|" + extra);
    }
}
