/*
 * Adds to the goods-list view what a web channel needs: the host activity, the swipe layout, the
 * web view and, through getColumnParam, the channel address.
 */
package com.alvetro.shoppingguide.page.index.home;

import android.app.Activity;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alvetro.shoppingguide.page.index.home.view.ExtendedWebView;
import com.alvetro.shoppingguide.page.list.view.GoodsListView;

/**
 * 首页网页频道（HomeWebColumnFragment）：频道地址在网页里打开；加载状态与重试同商品列表页。
 */
public interface WebColumnView extends GoodsListView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    ExtendedWebView getWebView();

    /** 频道地址（newInstance 收到 null 时为 "null"）。 */
    String getColumnParam();
}
