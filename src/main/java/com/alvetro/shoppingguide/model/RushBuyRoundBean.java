/*
 * Holds one round's id, time label and status text as received. The fields are exposed through
 * getters only, and no setters are declared.
 */
package com.alvetro.shoppingguide.model;

import java.io.Serializable;

/**
 * 每日半价的一个抢购场次：id，场次时间（round_show，作 Tab 标题）及状态文字。
 */
public class RushBuyRoundBean implements Serializable {
    private String id;
    private String round_show;
    private String round_status;

    public String getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }

    public String getRound_status() {
        return round_status;
    }
}
