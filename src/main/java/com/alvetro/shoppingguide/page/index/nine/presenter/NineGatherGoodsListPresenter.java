package com.alvetro.shoppingguide.page.index.nine.presenter;

/**
 * 九块九商品列表：init 设置列表，loadList 取第一页（70002 显示加载中，70001 下拉刷新）。
 */
public interface NineGatherGoodsListPresenter {

    void init();

    void loadList(int code);
}
