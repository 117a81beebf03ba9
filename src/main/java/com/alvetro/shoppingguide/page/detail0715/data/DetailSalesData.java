/*
 * Holds the hot-sale goods list by reference; getSales returns the list last set, or null.
 */
package com.alvetro.shoppingguide.page.detail0715.data;

import com.alvetro.shoppingguide.page.index.home.bean.MGoodsData;

import java.util.List;

/**
 * 详情最后一行：热销推荐。
 */
public class DetailSalesData {
    private List<MGoodsData> sales;

    public void setSales(List<MGoodsData> sales) { this.sales = sales; }
    public List<MGoodsData> getSales() { return sales; }
}
