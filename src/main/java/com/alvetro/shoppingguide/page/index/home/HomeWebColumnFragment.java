/*
 * Shows a home channel as web content inside a pull-to-refresh layout, leaving loading to a
 * WebColumnPresenterImpl and exposing the web view and column parameter through WebColumnView.
 * initData reads the column argument, initialises the presenter, marks the view created and calls
 * lazyLoad, which requests data at most once per instance and otherwise only updates the
 * presenter's view. Pull refresh always calls loadData, while the retry button reloads the web
 * view directly.
 */
package com.alvetro.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.base.BaseFragment;
import com.alvetro.shoppingguide.page.index.home.presenter.WebColumnPresenter;
import com.alvetro.shoppingguide.page.index.home.presenter.WebColumnPresenterImpl;
import com.alvetro.shoppingguide.page.index.home.view.ExtendedWebView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * @function 首页频道
 */
public class HomeWebColumnFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        WebColumnView {

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;


    /**
     * Read from PAGE_STR_PARAM1 in initData; stays null if the arguments are missing, because that
     * read sits in a try that swallows the failure.
     */
    String columnParam;
    private WebColumnPresenter presenter;
    /**
     * Keeps lazyLoad from requesting data more than once; onRefresh bypasses it.
     */
    private boolean isDataRequested = false;

    public static HomeWebColumnFragment newInstance(String pageName, String columnUrl, int
            pageIndex) {
        // page_name and page_index are stored, but initData reads only PAGE_STR_PARAM1.
        Bundle mBundle = new Bundle();
        // Concatenating with an empty string turns null into text, so a null columnUrl is stored
        // as "null" rather than as null.
        mBundle.putString("page_name", "" + pageName);
        mBundle.putString("PAGE_STR_PARAM1", "" + columnUrl);
        mBundle.putInt("page_index", pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }


    @Override
    protected void lazyLoad() {
        if (!this.isFragmentVisible || !isViewCreated) {
            return;
        }
        //加载数据
        try {
            // updateView and hiding IndexHomeNewFragment's two static float views share one try,
            // so a failure in any of them, such as a null float view, silently skips the rest.
            presenter.updateView();
            IndexHomeNewFragment.getDragFloatView().setVisibility(View.GONE);
            IndexHomeNewFragment.getRelativeFloatBtn().setVisibility(View.GONE);
        } catch (Exception e) {
        }
        if (!isDataRequested) {

            presenter.loadData();
            isDataRequested = true;
        }
    }


    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
    }

    @Override
    protected void onFragmentInvisible() {

        super.onFragmentInvisible();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initData() {

        setRetryListener();
        try {
            columnParam = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // presenter.init runs before isViewCreated is set and lazyLoad is called, so the presenter
        // is initialised before its first loadData.
        presenter.init();
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new WebColumnPresenterImpl(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume asks the presenter to update the view again; the null check skips this when
        // no presenter exists.
        if (null != presenter) {
            presenter.updateView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 意图更新
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * 设置重试按钮监听
     */
    @Override
    public void setRetryListener() {
        if (null != loadStatusView) {
            loadStatusView.setRetryClickListener(view -> {
                // Retry reloads the web view itself instead of calling presenter.loadData.
                webviewColumn.reload();
            });
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadData();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getColumnParam() {

        return columnParam;
    }

    /**
     * Unlike HomePickNewFragment, the error methods here go straight to the error state without
     * first calling hideLoading, and they ignore the message or throwable they receive.
     */
    @Override
    public void showErrorMessage(String error) {

        if (null != loadStatusView) {
            loadStatusView.showError();
        }
    }

    @Override
    public void hideLoading() {
        if (null != loadStatusView) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void showError(Throwable e) {
        if (null != loadStatusView) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        if (null != loadStatusView) {
            loadStatusView.showEmpty();
        }
    }


}
