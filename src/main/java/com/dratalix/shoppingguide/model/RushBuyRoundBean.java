package com.dratalix.shoppingguide.model;

import java.io.Serializable;

/**
 * One rush-buy round as the server sends it: its id (round), the time shown (round_show), its
 * state (status: 0 started, 1 running now, 2 to come) and the state's text (status_show).
 */
public class RushBuyRoundBean implements Serializable {
    private String round;
    private String round_show;
    private int status;
    private String status_show;

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getRound_show() {
        return round_show;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_show() {
        return status_show;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }
}
