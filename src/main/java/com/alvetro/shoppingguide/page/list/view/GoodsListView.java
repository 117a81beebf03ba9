package com.alvetro.shoppingguide.page.list.view;

/**
 * 商品列表页的加载状态。
 */
public interface GoodsListView {

    default void showLoading(String msg) {
    }

    void hideLoading();

    void showError(Throwable e);

    void showEmpty();

    void setRetryListener();
}
