/*
 * Describes one home top tab, which IndexHomePresenter turns into one pager page and one category
 * grid cell.
 */
package com.alvetro.shoppingguide.page.index.home.bean;

/**
 * 首页顶部分类（Tab 与类目弹窗）：type 1 为精选商品页，其他（2）为网页频道（url 为频道地址）。
 */
public class HomeTabBean {
    /**
     * A type equal to this value builds the picked goods page; any other value builds a web
     * channel page from url.
     */
    public static final int TYPE_PICK = 1;

    private String id;
    private String name;
    private int type;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
