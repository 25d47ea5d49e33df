package com.lanrozo.shoppingguide.model;

import java.io.Serializable;

/**
 * One rush-buy round: its time, the label shown for it, and its status (0 ended, 1 under way, 2 to come).
 */
public class RushBuyRoundBean implements Serializable {

    /**
     * Serializable, so a round can be put into an Intent or Bundle extra.
     */
    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }

    /**
     * status is the only field with a setter, so the shown status can change locally.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
