package com.dratalix.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.dratalix.shoppingguide.model.db.Goods_Search_Hot_New;

public class SearchNavigator {
    /** The search screen, named by its class name. */
    private static final String SEARCH_ACTIVITY = "com.dratalix.shoppingguide.page.search.SearchActivity";

    /**
     * Opens the search screen, its box prefilled with the hot word (empty without one).
     */
    public static void toSearch(Activity activity, String from, String statParam, Goods_Search_Hot_New hotWord) {
        Intent intent = new Intent();
        intent.setClassName(activity, SEARCH_ACTIVITY);
        intent.putExtra("keyword", hotWord == null ? "" : hotWord.getName());
        intent.putExtra("from", from);
        intent.putExtra("stat_param", statParam);
        activity.startActivity(intent);
    }
}
