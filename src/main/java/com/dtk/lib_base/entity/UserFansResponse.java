/*
 * One page of fans plus two counts; allNum and effectiveNum are strings as sent, so parse them
 * before any arithmetic.
 */
package com.dtk.lib_base.entity;

import java.util.ArrayList;

/**
 * 一页粉丝，以及该类粉丝的全部人数和有效人数。
 */
public class UserFansResponse {
    private ArrayList<UserFansEntity> fansList;
    private String allNum;
    private String effectiveNum;

    public ArrayList<UserFansEntity> getFansList() {
        return fansList;
    }

    public String getAllNum() {
        return allNum;
    }

    public String getEffectiveNum() {
        return effectiveNum;
    }
}
