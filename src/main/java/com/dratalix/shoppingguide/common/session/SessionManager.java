package com.dratalix.shoppingguide.common.session;

/**
 * The id of the current browsing session of the home page; "-1" when there is none.
 */
public class SessionManager {
    private static String sessionId = "-1";

    public static void save(String id) {
        sessionId = id;
    }
}
