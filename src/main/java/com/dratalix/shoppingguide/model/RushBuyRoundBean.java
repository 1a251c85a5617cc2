package com.dratalix.shoppingguide.model;

import java.io.Serializable;

/**
 * A rush-buy round: its id and the time shown on its tab.
 */
public class RushBuyRoundBean implements Serializable {
    private String round_show;
    private String id;

    public String getRound_show() {
        return round_show;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
