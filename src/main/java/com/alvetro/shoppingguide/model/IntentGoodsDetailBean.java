/*
 * Carries a goods id and the display data already known on the list page to the detail page.
 * Because the class is Serializable, it can be passed as an intent extra. Callers fill only the
 * fields they have; for example, the brand list sets only id, image and goodsName.
 */
package com.alvetro.shoppingguide.model;

import java.io.Serializable;

/**
 * 商品详情页入参：商品 id 及列表页已知的展示信息，放在 extra "intentBean" 中传给详情页。
 */
public class IntentGoodsDetailBean implements Serializable {
    private String id;
    private String image;
    private int fromType;
    private String goodsName;
    /**
     * The coupon value and the sales count are kept as text, as received, and are not parsed here.
     */
    private String coupon_value;
    private String sell_num;
    private String eventRoute;
    private String relationId;
    /** 商品来源；默认 "dtk"（本站商品，详情页据此请求评论）。 */
    private String origin = "dtk";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }

    public String getRelationId() {
        return relationId;
    }

    /**
     * No setter is declared for origin, so a bean built with new always reports "dtk".
     */
    public String getOrigin() {
        return origin;
    }
}
