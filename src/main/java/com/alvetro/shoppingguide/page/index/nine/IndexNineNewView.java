/*
 * Defines what the nine-yuan home fragment gives IndexNineNewPresenter: the host activity, the
 * child fragment manager and the views the presenter fills, plus the load-state callbacks.
 */
package com.alvetro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * 首页 - “九块九”：顶部导航、分类 Tab 与各分类商品列表页。
 */
public interface IndexNineNewView {

    /**
     * May return null, in which case fetchData skips the request.
     */
    Activity getHostActivity();

    /**
     * Used to build the pager adapter for the category pages.
     */
    FragmentManager getChildManager();

    RecyclerView getNavigationRecyclerView();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getRefreshLayout();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    void loadData();

    void showLoading(String msg);

    void showEmpty();

    void showError(Throwable throwable);

    void showContent();

    void setRetryListener();
}
