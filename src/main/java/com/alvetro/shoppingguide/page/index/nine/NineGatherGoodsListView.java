/*
 * Defines what a goods list page gives its list presenter: the host activity, its disposables, the
 * list, the intent data, the refresh layout and the float number and top buttons, plus the
 * load-state callbacks.
 */
package com.alvetro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 商品列表（九块九凑单页、九块九分类页）：列表、下拉刷新与悬浮按钮。
 * getIntentData 的 extra：intent_tag（凑单标签）、intent_cid（分类）、intent_url（按地址取列表）。
 */
public interface NineGatherGoodsListView {

    Activity getHostActivity();

    /**
     * Disposables tied to the page's view; NineNewGoodsListFragment clears them in onDestroyView.
     */
    CompositeDisposable getLifecycleProvider();

    RecyclerView getRecyclerView();

    Intent getIntentData();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopLayout();

    void loadData();

    void showLoading(String msg);

    void showEmpty();

    void showError(Throwable throwable);

    void showContent();

    void setRetryListener();
}
