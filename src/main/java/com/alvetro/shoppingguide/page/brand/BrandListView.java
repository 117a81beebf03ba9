/*
 * View contract for one brand column page. The list presenter reads the column id and the list,
 * background and swipe-refresh widgets from it, and it switches the page between loading, error
 * and empty states.
 */
package com.alvetro.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alvetro.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * 品牌栏目的一页：背景图上的品牌列表。
 */
public interface BrandListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerList();

    /**
     * BrandListPresenter sends this as the "cid" request parameter.
     */
    int getPageId();

    String getPageName();

    String getParamStr1();

    String getParamStr2();

    String getFromStat();

    ImageView getBgImage();

    RecyclerView getBgRecycler();

    SwipeToLoadLayout getSwipeLayout();

    String getPageUrl();

    void showLoading(String content);

    void hideLoading();

    void showError(Throwable e);

    void showEmpty();

    void initRetryListener();
}
