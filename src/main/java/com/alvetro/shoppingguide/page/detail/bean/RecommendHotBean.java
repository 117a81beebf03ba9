/*
 * Carries the hot-sales goods list shown as the detail page's last row.
 */
package com.alvetro.shoppingguide.page.detail.bean;

import com.alvetro.shoppingguide.page.index.home.bean.MGoodsData;

import java.util.List;

/**
 * 详情页底部的热销推荐。
 */
public class RecommendHotBean {
    private List<MGoodsData> sales;

    public List<MGoodsData> getSales() {
        return sales;
    }
}
