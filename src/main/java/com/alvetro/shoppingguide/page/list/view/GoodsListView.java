/*
 * Declares the load states a goods list page shows. The default showErrorMessage calls showError
 * with null, so showError receives a null throwable unless showErrorMessage is overridden.
 */
package com.alvetro.shoppingguide.page.list.view;

/**
 * 商品列表页的加载状态：内容、失败（可重试）、空。
 */
public interface GoodsListView {

    /** 给失败状态的重试按钮设监听。 */
    void setRetryListener();

    /** 显示内容。 */
    void hideLoading();

    void showError(Throwable e);

    void showEmpty();

    /** 加载中；没有自己的加载样式的页面不显示什么。 */
    default void showLoading(String msg) {
    }

    /** 服务器拒绝了请求（msg 为其说明）；默认同 showError。 */
    default void showErrorMessage(String msg) {
        showError(null);
    }
}
