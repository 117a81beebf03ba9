package com.dtk.lib_base.entity;

/**
 * A recent coupon buyer of the goods, shown in the detail header: "nick N分钟前领券购买".
 */
public class DetailOthersBuyBean {
    private String nick;
    private int minutes;

    public String getNick() {
        return nick;
    }

    public int getMinutes() {
        return minutes;
    }
}
