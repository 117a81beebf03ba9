/*
 * Holds one page of picked goods together with the overall total, which HomePickPresenterImpl
 * compares against loaded items to stop paging.
 */
package com.alvetro.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 精选商品列表的一页及总数。
 */
public class HomePickListBean {
    private List<MGoodsData> list;
    private int total;

    public List<MGoodsData> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
