/*
 * Shows a goods list page whose title and page tag come from the launching intent. initView wires
 * retry, pull-to-refresh and back. initData asks the presenter to init and load the first page
 * when the list has no adapter. The presenter drives the list and floating buttons through the
 * view-interface getters and reports progress back through the show methods. Refresh and restore
 * pass 70001 to loadList, while the first load and retry pass 70002.
 */
package com.alvetro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.base.BaseActivity;
import com.alvetro.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.alvetro.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenterImpl;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 商品列表 Activity（综合类列表）
 */

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener,
        NineGatherGoodsListView {

    // View
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView; // 加载动画
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn; // 悬浮按钮 layout
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;   // 悬浮按钮 - 当前/总条数
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop; // 悬浮按钮 - 返回顶部
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;   // 悬浮按钮 - 当前显示条目
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;  // 悬浮按钮 - 总条目

    // Presenter
    private NineGatherGoodsListPresenter presenter;

    // data
    private String title = "Title";

    @Override
    public void initPresenter() {
        presenter = new NineGatherGoodsListPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadList(70001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * For example, intent_tag "abc" gives "_abc", and a missing extra gives "_null" through string
     * concatenation.
     */
    @Override
    protected void initPageTag() {pageTag = "_" + intent.getStringExtra("intent_tag");}

    @Override
    protected void initData() {
        // This guard stops a later initData call from re-initialising the presenter once the list
        // has an adapter. init runs before the first loadList.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.init();
            presenter.loadList(70002);
        }
    }

    @Override
    public int getLayoutId() {return R.layout.activity_nine_gather_goods_list;}

    @Override
    public void initView(Bundle savedInstanceState) {
        // 获取Intent传递的参数
        title = intent.getStringExtra("intent_title");

        // 初始化Retry
        setRetryListener();

        // 初始化下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // 返回
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);

        StatusBarUtil.setStatusBar(this, ll_title_bar, true);

    }

    @Override
    public void onClick(View v) {
        // Every other id falls through and is ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Exposes the base class's CompositeDisposable to the presenter.
     */
    @Override
    public CompositeDisposable getLifecycleProvider() {
        return lifecycleProvider;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    /**
     * Returns the launching intent held by the base class, which the presenter reads through this
     * getter.
     */
    @Override
    public Intent getIntentData() {
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return linearFloatBtnToTop;
    }

    // 用于恢复
    @Override
    public void loadData() {
        // Uses the same code as onRefresh, not the 70002 used by the first load and retry.
        presenter.loadList(70001);
    }

    @Override  // 加载状态 - loading
    public void showLoading(String msg) {
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void showEmpty() {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showContent() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void setRetryListener() {
        // The listener is installed only if loadStatusView is bound. The presenter is checked at
        // click time, and a retry repeats the first-load code 70002.
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (presenter != null) {
                        presenter.loadList(70002);
                    }
                }
            });
        }
    }

}
