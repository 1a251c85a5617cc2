/*
 * Both builders copy the caller's map into a new HashMap and add the token there, so the map
 * passed in stays unchanged. A "token" entry already in it is overwritten only when a user is
 * signed in. The two builders differ only in their value type.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import com.dratalix.shoppingguide.util.base.LoginChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the common parameters to a request's own: the signed-in user's token, when there is one.
 */
public class RequestParams {

    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        // HashMap's copy constructor throws on a null map, so params must not be null.
        Map<String, String> all = new HashMap<>(params);
        if (LoginChecker.isLogin(context)) {
            all.put("token", LoginChecker.getToken(context));
        }
        return all;
    }

    public static Map<String, Object> buildObjectParams(Map<String, Object> params, Context context) {
        Map<String, Object> all = new HashMap<>(params);
        if (LoginChecker.isLogin(context)) {
            all.put("token", LoginChecker.getToken(context));
        }
        return all;
    }
}
