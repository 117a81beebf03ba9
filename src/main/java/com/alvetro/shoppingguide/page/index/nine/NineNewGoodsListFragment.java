/*
 * Shows one nine-yuan category as a goods list page inside the IndexNineNewFragment pager. The
 * page's arguments carry the category, and the presenter reads them through getIntentData. The
 * first load runs once, when the page is both prepared and visible. The pull-to-refresh layout and
 * the float buttons are static members of IndexNineNewFragment shared by all pages, so each page
 * registers itself again as the refresh listener whenever it becomes visible.
 */
package com.alvetro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvetro.shoppingguide.base.BaseFragment;
import com.alvetro.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.alvetro.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.alvetro.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenterImpl;
import com.alvetro.shoppingguide.util.helper.page.PageStateUtil;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 首页 - “九块九” 的一页：一个分类（或推送地址）的商品列表。下拉刷新与悬浮按钮用 IndexNineNewFragment 的，
 * 本页显示时接管下拉刷新。
 */
public class NineNewGoodsListFragment extends BaseFragment implements OnRefreshListener, NineGatherGoodsListView {

    private LoadStatusView loadStatusView;
    private RecyclerView recyclerView;
    private NineGatherGoodsListPresenter presenter;
    private final CompositeDisposable lifecycleProvider = new CompositeDisposable();
    /**
     * Set on the first lazy load, so later visibility changes don't trigger another first load.
     */
    private boolean loaded;

    public static NineNewGoodsListFragment newInstance(NineIndexBean.Category category) {
        // A category built from a pushed address has no cid, so intent_cid is null in that case;
        // intent_title names the page in the page-state record.
        Bundle args = new Bundle();
        args.putString("intent_cid", category.getCid());
        args.putString("intent_url", category.getUrl());
        args.putString("intent_title", category.getName());
        NineNewGoodsListFragment fragment = new NineNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherGoodsListPresenterImpl(this);
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_new_goods_list, container, false);
        loadStatusView = rootView.findViewById(R.id.load_status_view);
        recyclerView = rootView.findViewById(R.id.recycler_nine_goods);
    }

    @Override
    protected void initData() {
        // Retry and presenter setup come before the page is marked prepared, so lazyLoad can load
        // right away if the page is already visible.
        setRetryListener();
        presenter.init();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Requires visibility, prepared views and no earlier load, then loads with code 70002, the
        // same code retry uses.
        if (isFragmentVisible && isPrepared && !loaded) {
            loaded = true;
            presenter.loadList(70002);
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // The refresh layout is shared, so the visible page takes over its listener; otherwise a
        // pull would refresh whichever page registered last.
        IndexNineNewFragment.refreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is allowed only while the stored app bar offset is zero or positive.
        IndexNineNewFragment.refreshLayout.setRefreshEnabled(IndexNineNewFragment.verticalOffset >= 0);
        // The shared float buttons start hidden each time a page is shown.
        IndexNineNewFragment.getFloatButtonLayout().setVisibility(View.GONE);
        PageStateUtil.update(activity.getApplicationContext(), "九块九-" + getArguments().getString("intent_title"));
    }

    @Override
    public void onDestroyView() {
        // Disposes this page's requests before the view is torn down.
        lifecycleProvider.clear();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and loadData both reload with code 70001.
        presenter.loadList(70001);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public CompositeDisposable getLifecycleProvider() {
        return lifecycleProvider;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public Intent getIntentData() {
        // Builds a new Intent on each call, carrying the fragment arguments as extras.
        return new Intent().putExtras(getArguments());
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        // Returns the shared layout, so presenter calls on it affect every page.
        return IndexNineNewFragment.refreshLayout;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        return IndexNineNewFragment.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNewFragment.getFloatNumLayout();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexNineNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexNineNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexNineNewFragment.getFloatToTopLayout();
    }

    @Override
    public void loadData() {
        presenter.loadList(70001);
    }

    @Override
    public void showLoading(String msg) {
        loadStatusView.showLoading();
    }

    @Override
    public void showEmpty() {
        loadStatusView.showEmpty();
    }

    @Override
    public void showError(Throwable throwable) {
        loadStatusView.showError();
    }

    @Override
    public void showContent() {
        loadStatusView.showContent();
    }

    @Override
    public void setRetryListener() {
        loadStatusView.setRetryClickListener(v -> presenter.loadList(70002));
    }
}
