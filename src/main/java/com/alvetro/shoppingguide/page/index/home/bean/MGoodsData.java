/*
 * Holds one goods list row; the id, picture, title, coupon amount and sales count are copied into
 * the goods detail request when the row is tapped.
 */
package com.alvetro.shoppingguide.page.index.home.bean;

import com.dtk.lib_base.entity.JumpBean;

/**
 * 商品列表条目（首页精选、无数据推荐等）。id 为 -100 的条目不是商品，按 jump 跳转。
 */
public class MGoodsData {
    /**
     * The value -100 marks a tile that is not a goods item; its tap follows jump instead of
     * opening goods detail.
     */
    private long id;
    private String title;
    private String pic;
    private double quanJine;
    private int xiaoliang;
    /** 券后价、原价 */
    private double jiage;
    private double yuanjia;
    private JumpBean jump;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getQuanJine() {
        return quanJine;
    }

    public int getXiaoliang() {
        return xiaoliang;
    }

    public double getJiage() {
        return jiage;
    }

    public double getYuanjia() {
        return yuanjia;
    }

    public JumpBean getJump() {
        return jump;
    }
}
