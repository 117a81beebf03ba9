/*
 * Holds one brand as read from an API answer: id, name, logo address, description and the goods
 * listed with it, exposed only through getters with no setters.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * 一个品牌：logo、名称、介绍及其几件商品。
 */
public class BrandBean {
    private String id;
    private String name;
    private String logo;
    private String desc;
    private List<GoodsItemBean> goods;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDesc() {
        return desc;
    }

    public List<GoodsItemBean> getGoods() {
        return goods;
    }
}
