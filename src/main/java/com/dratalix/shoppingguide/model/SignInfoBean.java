/*
 * Plain data holder returned by both the sign-info and the sign calls, so one type carries the
 * user's state before and after signing in.
 */
package com.dratalix.shoppingguide.model;

/**
 * The user's sign-in state: signed today, days signed, points, unread messages.
 */
public class SignInfoBean {
    /**
     * An int rather than a boolean, so the JSON value is read as a number, and a missing key reads
     * as 0.
     */
    private int signed_today;
    private int sign_days;
    private int points;
    private int unread;

    public int getSigned_today() {
        return signed_today;
    }

    public void setSigned_today(int signed_today) {
        this.signed_today = signed_today;
    }

    public int getSign_days() {
        return sign_days;
    }

    public void setSign_days(int sign_days) {
        this.sign_days = sign_days;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
