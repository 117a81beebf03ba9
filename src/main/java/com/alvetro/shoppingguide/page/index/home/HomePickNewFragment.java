/*
 * Shows the home page's picked-goods tab as a two-column staggered grid with pull-to-refresh, a
 * load-status view and two title bars, leaving loading to a HomePickPresenterImpl. initData reads
 * the arguments written by newInstance, configures the recycler, marks the view created and calls
 * lazyLoad, which starts the first load only when the fragment is both visible and created.
 * onCreateView captures the activity and parent fragment when they are IndexActivity and
 * IndexHomeNewFragment, and both are told about pull refreshes. Many getters return views held
 * statically by IndexHomeNewFragment, and the static HomePickPresenterImpl.pickUrl is set by push
 * intents and cleared on refresh.
 */
package com.alvetro.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.base.BaseFragment;
import com.alvetro.shoppingguide.page.index.aindex.IndexActivity;
import com.alvetro.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.alvetro.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.alvetro.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.alvetro.shoppingguide.util.stat.track.PageViewStats;
import com.alvetro.shoppingguide.util.stat.track.event.StatEventUtil;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.log.AppLogger;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @function 精选
 */
public class HomePickNewFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener,
        OnRefreshListener,
        HomePickView {

    /**
     * Created in initPresenter; onRefresh, the retry listener, lazyLoad and onDestroy call it
     * directly, so they need initPresenter to have run first.
     */
    private HomePickPresenter presenter;
    /**
     * Built in initData before the first lazyLoad call; lazyLoad's else-branch reads the last
     * visible positions from it.
     */
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Set from the arguments in initData, or in onFragmentVisible when that runs first with pageId
     * still null.
     */
    private String pageName;
    private String pageId;
    private int pageIndex;
    /**
     * Set true in lazyLoad and otherwise only read by the log lines in the visibility callbacks.
     */
    private boolean isOtherBuyTimerStart = false;
    /**
     * True while the tab is showing: set by lazyLoad and by onFragmentVisible when activity is
     * present, cleared by onFragmentInvisible.
     */
    private boolean isShowTop = false;
    /**
     * Starts as an empty string, and getString with a default keeps it empty when the argument is
     * missing, so the stat calls never receive a null source from here.
     */
    private String pageFromStat = "";
    private String pageStatKey = "";


    /**
     * The bundle keys must match those read back in initData and onFragmentVisible. pageIndex is
     * stored as given; the stat label adds one, so index 0 reports "首页顶部分类1".
     */
    public static HomePickNewFragment newInstance(String pageName,
                                                  String pageId,
                                                  int pageIndex,
                                                  String pageFromStat) {
        Bundle mBundle = new Bundle();
        mBundle.putString("page_name", pageName);
        mBundle.putString("page_id", pageId);
        mBundle.putInt("page_index", pageIndex);
        mBundle.putString("page_from_stat", pageFromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;

    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;

    /**
     * Both stay null unless the host activity or parent fragment has the expected type; onRefresh
     * skips whichever is null.
     */
    private IndexActivity indexActivity;
    private IndexHomeNewFragment indexHomeFragment;

    @Override
    public void onRefresh() {
        // The activity and the parent fragment are notified before this tab reloads; the parent
        // gets refreshPresenter and then releasePresenter, in that order.
        if (indexActivity != null) {
            indexActivity.onHomeRefresh();
        }
        if (null != indexHomeFragment) {
            indexHomeFragment.refreshPresenter();
            indexHomeFragment.releasePresenter();
        }
        // Clears the shared push URL that onNewIntent stores, so HomePickPresenterImpl.pickUrl is
        // empty when loadData runs.
        HomePickPresenterImpl.pickUrl = "";
        // Pull refresh passes 70001, whereas the first load in lazyLoad and the retry button pass
        // 70004.
        presenter.loadData(70001);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the layout view; ButterKnife.bind must follow it so the
        // @Bind fields are filled from that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so LoginPoster events reach Event
        // only while this fragment has a view.
        EventBus.getDefault().register(this);
        FragmentActivity mActivity = getActivity();
        if (mActivity instanceof IndexActivity) {
            indexActivity = (IndexActivity) mActivity;
        }
        Fragment indexFg = getParentFragment();
        if (indexFg instanceof IndexHomeNewFragment) {
            indexHomeFragment = (IndexHomeNewFragment) indexFg;
        }
        return view;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenterImpl(this);
    }

    @Override
    protected void initData() {
        // A missing page_index falls back to 1 and a missing page_from_stat to an empty string.
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        // The label is one-based: pageIndex 2 yields 首页顶部分类3, and the fallback pageIndex of 1
        // yields 首页顶部分类2.
        pageStatKey = StatEventUtil.joinPath(false, pageFromStat,
                "首页顶部分类" + (pageIndex + 1));
        // Any exception from tracking, including one raised by a null host activity, is swallowed
        // so the recycler setup below still runs.
        try {
            StatEventUtil.trackEvent(getHostActivity().getApplicationContext(), "click",
                    "首页顶部分类" + (pageIndex + 1),
                    pageFromStat, "normal", null);
        } catch (Exception e) {
        }
        setRetryListener();
        // Setup here relies on ButterKnife having already filled recyclerNewsArrival and
        // mSwipeToLoadLayout.
        recyclerNewsArrival.setHasFixedSize(true);
        // Two spans, vertical; lazyLoad sizes its position array to this span count.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration
                (getActivity().getApplicationContext(), 8));
        // Must precede lazyLoad, which returns immediately while isViewCreated is false.
        isViewCreated = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * 从意图更新
     */
    @Override
    public void onNewIntent(Intent intent) {
        AppLogger.log("HomePickNewFragment----->" + intent);
        AppLogger.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean bean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        AppLogger.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        // Only an intent carrying both an INTENT_FROM_TYPE extra and an intentBean triggers a
        // load; any other intent is just logged.
        if (null != intent_from_type && null != bean) {
            // The chained assignment stores the bean's URL both in the static pickUrl and in the
            // local passed to loadPushUrl; a later onRefresh clears the static copy.
            String url = HomePickPresenterImpl.pickUrl = bean.getUrl();
            presenter.loadPushUrl(url);


        }

    }


    /**
     * 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster poster) {
        // Runs on the main thread for each posted LoginPoster; the null check skips the call when
        // no presenter exists yet.
        if (null != presenter) {
            presenter.onLoginChanged();
        }
    }

    //**设置重试按钮监听**//
    @Override
    public void setRetryListener() {
        if (null != loadStatusView) {
            loadStatusView.setRetryClickListener(view -> {
                // Retry reuses the first-load code 70004, not the pull-refresh code.
                presenter.loadData(70004);
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        // The isRegistered check makes unregister run only while onCreateView's registration is
        // still in effect.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onDestroy() {
        // Stops the presenter before the base class tears the fragment down.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        AppLogger.log(
                "IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop
                        +
                        "_" +
                        isOtherBuyTimerStart);
        // Nothing is tracked or recorded while the base class's activity is null.
        if (null != activity) {
            isShowTop = true;

            // Repeats initData's argument reads with the same defaults, so the stat label below
            // has pageIndex and pageFromStat.
            if (null == pageId) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                pageFromStat = getArguments().getString("page_from_stat", "");
                pageStatKey = StatEventUtil.joinPath(false, pageFromStat,
                        "首页顶部分类" + (pageIndex + 1));

            }
            // Fires on every visibility change to visible, so each return to this tab tracks
            // another click and records another page view under pageName.
            StatEventUtil.trackEvent(activity.getApplicationContext(), "click",
                    "首页顶部分类" + (pageIndex + 1),
                    pageFromStat, "normal", null);
            PageViewStats.recordPageView(activity.getApplicationContext(), pageName);
        }
    }

    @Override
    protected void onFragmentInvisible() {
        AppLogger.log(
                "IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" +
                        isShowTop + "_" +
                        isOtherBuyTimerStart);
        super.onFragmentInvisible();
        isShowTop = false;
    }


    @Override
    protected void lazyLoad() {
        // Loads nothing until the fragment is visible and initData has set isViewCreated.
        if (!isFragmentVisible || !isViewCreated) {
            return;
        }
        //加载数据
        int currentItem = 1;
        // Position 1 is always sent first; when the list already exists it is then overwritten
        // with the real last visible position.
        presenter.updatePosition(currentItem);
        isOtherBuyTimerStart = true;
        isShowTop = true;

        // No adapter yet means first display, so the list is initialised and loaded with 70004;
        // otherwise the existing list is kept and only the position is updated.
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.initList();
            presenter.loadData(70004);
        } else {
            // The array must be at least the span count of 2 long or StaggeredGridLayoutManager
            // rejects it; index 1 is the second column's last visible item, so {9, 10} sends 10.
            int[] positions = new int[2];
            int[] visiblePositions = layoutManager.findLastVisibleItemPositions(positions);
            presenter.updatePosition(visiblePositions[1]);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    /**
     * These getIndex… methods return views from IndexHomeNewFragment's static getters, so they
     * reflect whatever that class holds at call time rather than this fragment's layout.
     */
    @Override
    public View getIndexTopView() {
        return IndexHomeNewFragment.getBannerBackgroundView();
    }

    @Override
    public View getIndexBottomView() {
        return IndexHomeNewFragment.getNormalBackgroundView();
    }

    @Override
    public View getIndexFooterView() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getIndexExtraView() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBackground() {
        return vHomePickBac;
    }

    /**
     * Returns the same RecyclerView as getRecyclerView.
     */
    @Override
    public View getRecyclerContainer() {
        return recyclerNewsArrival;
    }

    @Override
    public View getIndexTabView() {
        return IndexHomeNewFragment.getLineSnapTop();
    }

    @Override
    public View getIndexContentView() {
        return IndexHomeNewFragment.getLineSnapBottom();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * Reads IndexHomeNewFragment's static isCategoryPopShown at call time.
     */
    @Override
    public boolean isIndexFlagSet() {
        return IndexHomeNewFragment.isCategoryPopShown;
    }

    @Override
    public LinearLayout getIndexTabBar() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getIndexTitleBar() {
        return IndexHomeNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getIndexTabStrip() {
        return IndexHomeNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getIndexFindTitle() {
        return IndexHomeNewFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getIndexPickedTitle() {
        return IndexHomeNewFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getIndexBottomBar() {
        return IndexHomeNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public RelativeLayout getFindTitleBar() {
        return relative_home_title_find;
    }

    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }

    @Override
    public View getFindTitleIndicator() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getPickedTitleBar() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getPickedTitleText() {
        return tv_home_title_picked;
    }

    @Override
    public View getPickedTitleIndicator() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The message is not shown; like showError, this switches to content and then to the error
     * state, so the error state is what remains.
     */
    @Override
    public void showErrorMessage(String error) {
        hideLoading();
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
        hideLoading();
        if (null != loadStatusView) {
            loadStatusView.showError();
        }
    }

    /**
     * Switches straight to the empty state without calling hideLoading first.
     */
    @Override
    public void showEmpty() {
        if (null != loadStatusView) {
            loadStatusView.showEmpty();
        }
    }


}
