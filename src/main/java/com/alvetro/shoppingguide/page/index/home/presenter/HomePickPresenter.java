package com.alvetro.shoppingguide.page.index.home.presenter;

/**
 * 精选页：两列商品列表（分页、下拉刷新、推送列表）与首页的浮动按钮（位置/总数、回到顶部）。
 */
public interface HomePickPresenter {

    /** 建好列表（适配器、点击、分页、滚动）。 */
    void initList();

    /**
     * 加载第一页。code：70004 首次加载与重试，70001 下拉刷新。
     */
    void loadData(int code);

    /** 加载推送给出的列表地址的第一页。 */
    void loadPushUrl(String url);

    /** 登录状态变了：重新加载。 */
    void onLoginChanged();

    /** 停止进行中的请求。 */
    void stop();

    /** 精选页显示在列表的这个位置：更新浮动按钮。 */
    void updatePosition(int position);
}
