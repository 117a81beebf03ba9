/*
 * Totals for shared goods: the order count as an int, and estimated and settled income as strings
 * exactly as the API sent them.
 */
package com.dtk.lib_base.entity;

/**
 * 分享统计合计：订单数、预估收入、已结算收入。
 */
public class ShareGoodsStatitasRespionse {
    private int order_count;
    private String estimate_money;
    private String settle_money;

    public int getOrder_count() {
        return order_count;
    }

    public String getEstimate_money() {
        return estimate_money;
    }

    public String getSettle_money() {
        return settle_money;
    }
}
