/*
 * Declares what a goods-list screen gives its presenter beyond GoodsListView: the list widgets and
 * layout manager, the current round with its display text and stat key, the floating-button views
 * and the host activity.
 */
package com.alvetro.shoppingguide.page.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alvetro.shoppingguide.model.RushBuyRoundBean;
import com.alvetro.shoppingguide.page.list.view.GoodsListView;
import com.alvetro.shoppingguide.widget.recycler.BetterRecyclerView;

public interface HalfFareListView extends GoodsListView {

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    String getRoundShow();

    String getStatKey();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatNumLayout();

    TextView getFloatCurrentNum();

    TextView getFloatTotalNum();

    LinearLayout getFloatToTopLayout();

    Activity getHostActivity();

}
