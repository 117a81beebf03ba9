/*
 * Hosts a home-page tab made of a header padded below the status bar, a navigation RecyclerView, a
 * tab strip inflated into a frame, a view pager, and a pull-to-refresh wrapper. The presenter does
 * the loading and reaches these views through the getters of the view interface. The fragment
 * wires listeners, decides when to fetch, and switches the load status view. Data is fetched on
 * the first visible, prepared load, by URL from a new intent, or on retry. The refresh and
 * floating-button views live in static fields, so other classes can reach them through static
 * getters until onDestroyView nulls them.
 */
package com.alvetro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.alvetro.shoppingguide.util.helper.page.PageStateUtil;
import com.alvetro.shoppingguide.util.screen.ScreenUtil;
import com.alvetro.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * describe : 首页 - “九块九”
 */
public class IndexNineNewFragment extends BaseChildFragment implements
        View.OnClickListener, OnRefreshListener,
        IndexNineNewView {

    // View
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    /**
     * Looked up in initContentView and given a top padding equal to the status bar height.
     */
    private LinearLayout topBaseLayout;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;   // 新建 IndexNine 预留的容器 base
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Assigned in initContentView, so it is null before that and again after onDestroyView. The
     * app bar listener and getRefreshLayout both read it.
     */
    public static SwipeToLoadLayout refreshLayout;  // 下拉刷新
    private AppBarLayout appBarLayout;   // 左右滑动时使用
    private CustomTabLayout tabLayout;  // 左右滑动时使用
    private static RelativeLayout floatButtonLayout; // 悬浮按钮 layout
    private static LinearLayout floatNumLayout;   // 悬浮按钮 - 当前/总条数
    private static LinearLayout floatToTopLayout;  // 悬浮按钮 - 返回顶部
    private static TextView floatNumCurrent;   // 悬浮按钮 - 当前显示条目
    private static TextView floatNumTotal;  // 悬浮按钮 - 总条目
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;  // 加载动画

    // 参数
    public static int verticalOffset = 0;

    // Presenter
    private IndexNineNewPresenter presenter;
    /**
     * Replaced by the intent bean's URL in onNewIntent and passed to fetchDataByUrl.
     */
    private String url = "";
    private boolean pendingLoad = false;    // 等待加载数据的页面

    /**
     * Stores the tag in the arguments bundle under "tag". Nothing in this class reads it back.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment indexNineNewFragment = new IndexNineNewFragment();
        indexNineNewFragment.setArguments(args);
        return indexNineNewFragment;
    }

    /**
     * Each static getter returns what the last initData stored: null before initData runs and null
     * again after onDestroyView, so callers must check for null.
     */
    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * Returns false only for the back key and true for every other key code.
     */
    public boolean consumesKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        refreshLayout = null;
        floatButtonLayout = null;
        floatNumLayout = floatToTopLayout = null;
        floatNumCurrent = floatNumTotal = null;
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Every time this tab leaves view, it updates the shared page state through PageStateUtil
        // with the application context.
        PageStateUtil.update(activity.getApplicationContext(), "");
    }

    @Override
    protected void onFragmentVisible() {super.onFragmentVisible();}

    @Override
    public void onPause() {super.onPause();}

    @Override
    public void onResume() {super.onResume();}

    @Override
    public void onStart() {super.onStart();}

    @Override
    public void onRefresh() {}

    @Override
    public void onClick(View v) {}

    /**
     * Inflates the layout without attaching it and looks up the views that initData uses later.
     * initData dereferences refreshLayout and appBarLayout, so this must run first.
     */
    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBaseLayout = rootView.findViewById(R.id.index_nine_top_base);
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        // For example, a 24 px status bar gives the header a 24 px top inset and no other padding.
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);

        // 下拉刷新
        refreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    /**
     * Wires retry, the tab strip, refresh, the floating views and the app bar listener, then marks
     * the fragment prepared and tries the first load.
     */
    @Override
    protected void initData() {

        // Retry 初始化
        setRetryListener();

        // 初始化Fragment左右滑动Tab
        View indicatorBaseView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false);
        // The tab layout is inflated with attachToRoot false and added by hand, which lets the
        // next line find custom_smart_text_tab inside indicatorBase.
        indicatorBase.addView(indicatorBaseView);
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14F, 14F);
        tabLayout.setScrollOffset(5);

        // 下拉刷新
        refreshLayout.setOnRefreshListener(this);
        // Refresh starts disabled, and only the offset listener below turns it on, so a pull
        // cannot start a refresh until the app bar reports it is expanded.
        refreshLayout.setRefreshEnabled(false);

        // 悬浮按钮初始化
        floatButtonLayout = rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

        // 控制下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffsetTemp) {
                verticalOffset = verticalOffsetTemp;
                // For example, offset 0 (fully expanded) enables refresh, while offset -120
                // (partly collapsed) disables it.
                if (verticalOffset >= 0) {
                    refreshLayout.setRefreshEnabled(true);
                } else {
                    refreshLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared must be set before lazyLoad, whose guard also needs isFragmentVisible. If the
        // tab is not yet visible, no fetch happens here.
        isPrepared = true;
        lazyLoad();
    }

    // Presenter
    @Override
    public void initPresenter() {
        presenter = new IndexNineNewPresenter(this);
    }

    // 接收上层页面传值
    @Override
    public void onNewIntent(Intent intent) {
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        // Only when both the source type and the IntentDataBean extras are present does it fetch
        // by the bean's URL. Otherwise the intent is ignored and url keeps its earlier value.
        if (intentFromType != null && intentDataBean != null) {
            url = intentDataBean.getUrl();
            pendingLoad = true;
            // 列表数据是否需要加载
            if (pendingLoad) {
                presenter.fetchDataByUrl(url);
                pendingLoad = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {

        // Fetches only when the fragment is visible and prepared and the pager has no adapter, so
        // repeat calls after the pager has an adapter do nothing. It sends 70002, the same code
        // the retry button sends.
        if (isFragmentVisible && isPrepared) {
            // 获取列表数据 - 第一次加载
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.fetchData(70002);
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    // 用于恢复初始化状态
    @Override
    public void loadData() {
        // Restoring is left entirely to the presenter.
        presenter.restore();
    }

    /**
     * The message is ignored. Like the other show methods, this becomes a no-op once unbinding has
     * nulled loadStatusView.
     */
    @Override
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
        // click time. A retry sends 70002 even if the data came from a URL through onNewIntent.
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (presenter != null) {
                        presenter.fetchData(70002);
                    }
                }
            });
        }
    }
}
