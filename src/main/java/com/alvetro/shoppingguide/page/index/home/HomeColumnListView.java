/*
 * Declares what a home channel list screen must expose on top of GoodsListView: its loading view,
 * background view, sort-order bar, pull-to-refresh layout, recycler view with its grid layout
 * manager, tab bar, title bar, tab container and footer, the column URL, title and subtitle
 * strings with the text views that show them, and the host activity. Every member is a
 * parameterless getter.
 */
package com.alvetro.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alvetro.shoppingguide.page.list.view.GoodsListView;
import com.alvetro.shoppingguide.widget.GoodsListOrderByView;
import com.alvetro.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * @function 首页频道
 */
public interface HomeColumnListView extends GoodsListView {
    View getLoadingView();

    View getPickBackground();

    GoodsListOrderByView getOrderByView();

    SwipeToLoadLayout getSwipeLayout();

    BetterRecyclerView getRecyclerView();

    GridLayoutManager getGridLayoutManager();

    String getColumnUrl();

    LinearLayout getTabBar();

    RelativeLayout getTitleBar();

    String getColumnTitle();

    TextView getTitleText();

    String getColumnSubtitle();

    TextView getSubtitleText();

    LinearLayout getTabContainer();

    LinearLayout getFooterLayout();

    Activity getHostActivity();
}
