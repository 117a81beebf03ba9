package com.alvetro.shoppingguide.page.index.home.presenter;

/**
 * 首页网页频道：频道地址在 WebView 中打开。
 */
public interface WebColumnPresenter {

    /** 设置 WebView（加载完成与出错的回调）。 */
    void init();

    /** 页面显示：恢复 WebView。 */
    void updateView();

    /** 加载频道地址。 */
    void loadData();
}
