/*
 * Shows one round of the daily half-price list as a swipe-to-refresh recycler view. newInstance
 * packs the round, index and source stat label into arguments. createContentView unpacks them and
 * derives the display text and stat keys. initData sets up the list, and lazyLoad then starts the
 * first load once the fragment is both prepared and visible. Loading, refresh and retry all go
 * through the presenter, which reads widgets and round data back through the HalfFareListView
 * getters; the float getters pass through to the host activity's static views.
 */
package com.alvetro.shoppingguide.page.mrbj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.base.BaseFragment;
import com.alvetro.shoppingguide.model.RushBuyRoundBean;
import com.alvetro.shoppingguide.page.mrbj.presenter.HalfFareListPresenter;
import com.alvetro.shoppingguide.page.mrbj.presenter.HalfFareListPresenterImpl;
import com.alvetro.shoppingguide.util.recycler.SpaceItemDecoration;
import com.alvetro.shoppingguide.util.stat.track.PageViewStats;
import com.alvetro.shoppingguide.util.stat.track.event.StatEventUtil;
import com.alvetro.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

/**
 * 每日半价列表
 */

public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener,
        HalfFareListView {

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    private HalfFareListPresenter presenter;
    private SkeletonScreen skeletonScreen;
    /**
     * Replaced from the arguments in createContentView; this default exists only until then.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    /**
     * Display text of the round; it also feeds roundLabel, statKey and the page-view record.
     */
    private String roundShow;
    private int pageOffset = 0;
    private LinearLayoutManager layoutManager;
    private int pageIndex;
    String statFrom;
    private String statKey;
    String roundLabel;

    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean roundBean,
                                                           int pageIndex, String pFromStat) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        // The index goes in as a boxed Integer and the label as a String, which is why getInt and
        // getString can read them back.
        args.putSerializable("page_index", pageIndex);
        args.putSerializable("page_from_stat", pFromStat);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        // Needs the arguments set by newInstance; without page_obj, the getRound_show call throws.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        statFrom = StatEventUtil.joinPath(false, getArguments().getString("page_from_stat", ""), "每日半价栏目页");
        // String concatenation turns a null roundShow into the text null, so roundLabel is never
        // null.
        roundLabel = "" + roundShow;
        // statKey joins statFrom, which already carries the fixed page label, with the round
        // label.
        statKey = StatEventUtil.joinPath(false, statFrom, roundLabel);
    }

    @Override
    protected void initData() {
        setRetryListener();

        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false); // 设置布局管理器
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext()
                , 10016, 5)); // Item 间距
        // isPrepared is set before lazyLoad because its guard needs it. The call loads at once
        // only if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
        // The refresh listener is attached only after the first load has been requested.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // roundShow is null if createContentView has not run yet or if round_show itself is null;
        // in that case the same values are rebuilt from the arguments.
        if (null == roundShow) {
            roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
            roundShow = roundBean.getRound_show();
            pageIndex = getArguments().getInt("page_index");
            statFrom = StatEventUtil.joinPath(false, getArguments().getString("page_from_stat", ""), "每日半价栏目页");
            roundLabel = "" + roundShow;
            statKey = StatEventUtil.joinPath(false, statFrom, roundLabel);
        }

        // Any exception from the click event is swallowed, so the page-view record below still
        // runs.
        try {
            StatEventUtil.trackEvent(activity.getApplicationContext(), "click", roundLabel,
                    statFrom, "normal", null);
        } catch (Exception e) {
        }
        // Adding an empty string turns a null roundShow into the text null.
        PageViewStats.recordPageView(activity.getApplicationContext(), roundShow + "");
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
    }

    @Override
    protected void lazyLoad() {
        // Loads nothing until the fragment is visible, initData has set isPrepared and the
        // recycler view is bound.
        if (!isFragmentVisible || !isPrepared || recyclerGoodsList == null) {
            return;
        }

        presenter.setPage(1);// 页数设置为1

        // No adapter means the list has never been loaded. initList runs before loadList, and both
        // are skipped while the fragment has no activity.
        if (recyclerGoodsList.getAdapter() == null) {// 初次进入加载
            if (null != getActivity()) {
                presenter.initList();// 初始化列表
                presenter.loadList(70004);
            }
        } else {
            // On a later visit, the page set to 1 above is replaced by the layout manager's last
            // visible item position, and no load is started.
            presenter.setPage(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundShow() {
        return roundShow;
    }

    @Override
    public String getStatKey() {
        return statKey;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtn() {
        // The five float getters return whatever the host activity stored statically, which is
        // null before its initView or after its onDestroy.
        return HalfFareNewActivity.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return HalfFareNewActivity.getFloatNumLayout();
    }

    @Override
    public TextView getFloatCurrentNum() {
        return HalfFareNewActivity.getFloatCurrentNum();
    }

    @Override
    public TextView getFloatTotalNum() {
        return HalfFareNewActivity.getFloatTotalNum();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return HalfFareNewActivity.getFloatToTopLayout();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes a different loadList code than the first load and the retry
        // listener.
        presenter.loadList(70001);
    }

    @Override
    public void showLoading(String msg) {
        // Removes any skeleton from an earlier call, then binds a new non-shimmering skeleton
        // layout over loadStatusView.
        hideLoading();

        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_half_fare)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }

        // skeletonScreen stays null until the first showLoading, so hiding is skipped before then.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void showError(Throwable e) {
        // Each outcome state first removes the skeleton, so it does not stay over the error or
        // empty view.
        hideLoading();

        loadStatusView.showError();
    }

    @Override
    public void showEmpty() {
        hideLoading();

        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryListener() {
        if (null != loadStatusView) {
            // A retry reloads the list through the presenter with its own code.
            loadStatusView.setRetryClickListener(v -> presenter.loadList(70002));
        }
    }

}
