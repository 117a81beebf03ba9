/*
 * Declares what the picked-goods tab must expose on top of GoodsListView: its own tab bar,
 * background, recycler view with its swipe layout and staggered layout manager, the find and
 * picked title bars with their texts and indicators, several views and a flag belonging to the
 * surrounding index page, and the host activity.
 */
package com.alvetro.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alvetro.shoppingguide.page.list.view.GoodsListView;

/**
 * @function 精选
 */

public interface HomePickView extends GoodsListView {

    LinearLayout getTabBar();

    View getIndexTopView();

    View getIndexBottomView();

    View getIndexFooterView();

    View getIndexExtraView();

    View getPickBackground();

    View getRecyclerContainer();

    View getIndexTabView();

    View getIndexContentView();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getIndexTabBar();

    /**
     * HomePickNewFragment answers this from IndexHomeNewFragment's static isCategoryPopShown.
     */
    boolean isIndexFlagSet();

    RelativeLayout getIndexTitleBar();

    LinearLayout getIndexTabStrip();

    TextView getIndexFindTitle();

    TextView getIndexPickedTitle();

    LinearLayout getIndexBottomBar();

    RelativeLayout getFindTitleBar();

    TextView getFindTitleText();

    View getFindTitleIndicator();

    RelativeLayout getPickedTitleBar();

    TextView getPickedTitleText();

    View getPickedTitleIndicator();

    StaggeredGridLayoutManager getLayoutManager();

    Activity getHostActivity();
}
