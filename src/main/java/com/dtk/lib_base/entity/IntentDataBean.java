package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * Where a pushed message or an entry leads: its address, the kind of jump, and the statistics
 * route it came by.
 */
public class IntentDataBean implements Serializable {

    private String url;
    private int type;
    private String event_route;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEventRoute() {
        return event_route;
    }

    public void setEventRoute(String event_route) {
        this.event_route = event_route;
    }
}
