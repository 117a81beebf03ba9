/*
 * Holds the goods as the share poster reads them: price texts, coupon, tmall flag, end time, title
 * and picture addresses. The object is Serializable so it can be passed between screens.
 */
package com.alvetro.shoppingguide.page.detail.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分享海报的商品：海报模板读取的字段（价格、券、天猫、有效期、标题）与图片。
 */
public class GoodsShareBean implements Serializable {
    private String id;
    private String title;
    private String price;
    private String original_price;
    private String quan_price;
    private String goods_price_text;
    private String goods_price_type;
    /**
     * A numeric flag, read as is by the poster template.
     */
    private int is_tmall;
    /** 活动结束时间（秒） */
    private long goods_end_time;
    /**
     * Declared as ArrayList, a concrete Serializable type, which keeps the whole bean
     * serializable.
     */
    private ArrayList<String> pics;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }

    public ArrayList<String> getPics() {
        return pics;
    }
}
