/*
 * Holds the four texts of one statistics event in mutable fields that callers set one by one.
 * getExtra packs only location and mode into a map, so action and name have to be read on their
 * own.
 */
package com.dratalix.shoppingguide.util.stat.event.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One statistics event: what was done, on what, where and how.
 */
public class TrackingEvent {
    private String action;
    private String name;
    private String location;
    private String mode;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Builds a new HashMap on each call, so changes to it never reach the event; both keys are
     * always present, with a null value when the field was never set.
     */
    public Map<String, String> getExtra() {
        Map<String, String> extra = new HashMap<>();
        extra.put("location", location);
        extra.put("mode", mode);
        return extra;
    }
}
