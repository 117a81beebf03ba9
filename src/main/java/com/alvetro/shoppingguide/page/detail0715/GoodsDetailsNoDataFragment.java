/*
 * Shows a two-column staggered grid of recommended goods together with a control that returns to
 * the home screen. initViews sizes a status-bar spacer, builds the grid and its adapter, and
 * installs click and scroll listeners, then asks the GoodsDetailsNoDataPresenter for the first
 * batch. The presenter answers through showRecommendGoods or appendRecommendGoods. The scroll
 * listener drives paging: it checks the adapter's load state before calling
 * loadMoreRecommendGoods. Item clicks either follow the item's JumpBean or open the goods detail
 * page, and both paths log a click event first.
 */
package com.alvetro.shoppingguide.page.detail0715;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.base.AppEventBus;
import com.alvetro.shoppingguide.model.IntentGoodsDetailBean;
import com.alvetro.shoppingguide.page.detail.adapter.RecNoDataRecommendAdapter;
import com.alvetro.shoppingguide.page.detail0715.contract.GoodsDetailsNoDataContract;
import com.alvetro.shoppingguide.page.detail0715.presenter.GoodsDetailsNoDataPresenter;
import com.alvetro.shoppingguide.page.index.aindex.IndexActivity;
import com.alvetro.shoppingguide.page.index.home.bean.MGoodsData;
import com.alvetro.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.alvetro.shoppingguide.util.nav.GoodsDetailNav;
import com.alvetro.shoppingguide.util.nav.jump.JumpUtil;
import com.alvetro.shoppingguide.util.screen.ScreenUtil;
import com.alvetro.shoppingguide.util.stat.track.event.StatEventUtil;
import com.alvetro.shoppingguide.util.stat.track.event.StatParams;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class GoodsDetailsNoDataFragment extends BaseMvpFragment implements GoodsDetailsNoDataContract.NoDataView {

    @Bind(R.id.view_top_bar_fix)
    View view_top_bar_fix;
    @Bind(R.id.recycler_rec_no_data)
    RecyclerView recyclerRecNoData;
    @Bind(R.id.linear_detail_no_date_top_home)
    LinearLayout linearDetailNoDateTopHome;


    /**
     * goodsList is handed to the adapter at construction; nothing else in this class writes to it.
     */
    private RecNoDataRecommendAdapter adapter;
    private List<MGoodsData> goodsList = new ArrayList<>();

    /**
     * Kept as a field so the scroll listener can ask it for the last visible positions and the
     * item count.
     */
    private StaggeredGridLayoutManager layoutManager;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newNoDataPresenter, so a subclass can supply another presenter by
        // overriding that factory; the casts to GoodsDetailsNoDataPresenter below need the result
        // to be that type or a subclass.
        return newNoDataPresenter();
    }

    public static GoodsDetailsNoDataFragment newInstance() {
        GoodsDetailsNoDataFragment fragment = new GoodsDetailsNoDataFragment();
        // The arguments are an empty Bundle and handleArguments does nothing, so the fragment
        // takes no input.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void handleArguments(Bundle arguments) {
    }

    protected GoodsDetailsNoDataPresenter newNoDataPresenter() {
        return new GoodsDetailsNoDataPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_no_data;
    }

    @Override
    protected void initViews(View view) {

        // The spacer gets the status bar's height so the content below starts under it; the cast
        // needs the spacer's parent to be a RelativeLayout, otherwise a ClassCastException is
        // thrown.
        int top_bar_fix_height = ScreenUtil.getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams_fix = (RelativeLayout.LayoutParams) view_top_bar_fix.getLayoutParams();
        layoutParams_fix.height = top_bar_fix_height;
        layoutParams_fix.width = LinearLayout.LayoutParams.MATCH_PARENT;
        view_top_bar_fix.setLayoutParams(layoutParams_fix);

        linearDetailNoDateTopHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared AppEventBus is cleared before the jump to the home screen.
                AppEventBus.getInstance().clear();

                IntentDataBean intentDataBean = new IntentDataBean();
                intentDataBean.setUrl("HomePage");
                intentDataBean.setType(-1);

                Intent intent = new Intent(getActivity(), IndexActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("intentBean", intentDataBean);
                intent.putExtras(bundle);
                intent.putExtra("INTENT_FROM_TYPE", "intent_tag_normal_start");
                // With FLAG_ACTIVITY_CLEAR_TOP, an IndexActivity already in the task is reused and
                // the activities above it are finished, rather than a new home screen being
                // stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        recyclerRecNoData.setHasFixedSize(true);
        // Two columns with vertical scrolling; the scroll listener relies on exactly two spans
        // when it sizes its position array.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerRecNoData.setLayoutManager(layoutManager);

        recyclerRecNoData.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));
        adapter = new RecNoDataRecommendAdapter(getActivity(), goodsList);

        adapter.setOnItemClickListener(new RecNoDataRecommendAdapter.OnGoodsClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MGoodsData itemData = adapter.getItem(position);
                long gId = itemData.getId();

                // id -100 的条目按 JumpBean 跳转
                if (gId == -100L) {
                    JumpBean jumpBean = itemData.getJump();
                    int type = jumpBean.getJump_type();

                    StatParams statParams = new StatParams();
                    statParams.setEventType("click");
                    statParams.setModuleName("发现好货列表");
                    statParams.setPagePath("首页/首页顶部分类1");
                    Properties properties = new Properties();
                    // Jump type 1 logs the jump value as the goods id under element type "goods".
                    // Every other type logs "normal" and keeps the Properties object returned by
                    // StatEventUtil.addJumpProperties, which holds the jump's own fields.
                    if (type == 1) {
                        statParams.setElementType("goods");
                        properties.put("gid", jumpBean.getJump_value());
                    } else {
                        statParams.setElementType("normal");
                        properties = StatEventUtil.addJumpProperties(properties, jumpBean);
                    }
                    statParams.setProperties(properties);
                    StatEventUtil.trackEvent(getActivity().getApplicationContext(), statParams.getEventType(), statParams.getModuleName(), statParams.getPagePath(), statParams.getElementType(), statParams.getProperties());

                    // The page name given to JumpUtil is built from the same page path and module
                    // name as the tracked event.
                    String jumpPageName = StatEventUtil.joinPath(false, statParams.getPagePath(), statParams.getModuleName());
                    JumpUtil.jump(getActivity(), jumpBean, jumpPageName);

                } else {
                    IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                    // The id, coupon value and sales count are turned into text before they go
                    // into the bean.
                    intentGoodsDetailBean.setId(gId + "");
                    intentGoodsDetailBean.setImage(itemData.getPic());
                    intentGoodsDetailBean.setFromType(20011);
                    intentGoodsDetailBean.setGoodsName(itemData.getTitle());
                    intentGoodsDetailBean.setCoupon_value(itemData.getQuanJine() + "");
                    intentGoodsDetailBean.setSell_num(itemData.getXiaoliang() + "");

                    StatParams statParams = new StatParams();
                    statParams.setEventType("click");
                    statParams.setModuleName("发现好货列表");
                    statParams.setPagePath("首页/首页顶部分类1");
                    Properties properties = new Properties();
                    // This branch stores gid as a long and never sets an element type, so
                    // trackEvent receives whatever StatParams holds by default.
                    properties.put("gid", gId);
                    statParams.setProperties(properties);
                    StatEventUtil.trackEvent(getActivity().getApplicationContext(), statParams.getEventType(), statParams.getModuleName(), statParams.getPagePath(), statParams.getElementType(), statParams.getProperties());
                    GoodsDetailNav.toGoodsDetail(getActivity(), intentGoodsDetailBean, null);
                }
            }
        });
        // Once the adapter and scroll listener are in place, the end of this method requests the
        // first batch through loadRecommendGoods.
        recyclerRecNoData.setAdapter(adapter);
        recyclerRecNoData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is checked only when scrolling comes to rest, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastPositions[] = new int[2];
                    // findLastVisibleItemPositions gives one entry per span, and the larger entry
                    // is the furthest item reached. For example, spans at 9 and 10 in a grid of 11
                    // items give 10 + 1 == 11, which triggers the next page.
                    int lastVisibleItems[] = layoutManager.findLastVisibleItemPositions(lastPositions);
                    int lastVisibleItem = Math.max(lastVisibleItems[0], lastVisibleItems[1]);
                    // When the grid holds exactly one item, the state is set to NO_MORE and no
                    // further page is requested.
                    if (layoutManager.getItemCount() == 1) {
                        // 2: 没有更多数据
                        adapter.setLoadState(RecNoDataRecommendAdapter.STATE_NO_MORE);
                    } else if (lastVisibleItem + 1 == layoutManager.getItemCount()) {    //要加载下一页
                        // The guard stops duplicate requests: while a page is loading, or after
                        // NO_MORE is set, reaching the bottom again does nothing. Otherwise the
                        // state moves through LOAD_MORE to LOADING before the presenter is called.
                        if (adapter.getLoadState() != RecNoDataRecommendAdapter.STATE_LOADING &&
                                adapter.getLoadState() != RecNoDataRecommendAdapter.STATE_NO_MORE) {
                            adapter.setLoadState(RecNoDataRecommendAdapter.STATE_LOAD_MORE);
                            adapter.setLoadState(RecNoDataRecommendAdapter.STATE_LOADING);
                            ((GoodsDetailsNoDataPresenter) getPresenter()).loadMoreRecommendGoods(getActivity().getApplicationContext());
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        ((GoodsDetailsNoDataPresenter) getPresenter()).loadRecommendGoods(getActivity().getApplicationContext());
    }


    @Override
    public void showError(Throwable e) {
        super.showError(e);
    }

    @Override
    public void appendRecommendGoods(List<MGoodsData> data) {
        // A null or empty page returns without touching the adapter's load state.
        if (data == null || data.isEmpty()) {
            return;
        }
        // Non-empty data goes to setItems, whereas showRecommendGoods uses addItems.
        adapter.setItems(data);
    }

    @Override
    public void showRecommendGoods(List<MGoodsData> goodsDataList) {
        // A null or empty result sets NO_MORE, which also blocks the scroll listener from paging.
        // Otherwise the items are added and the state becomes LOADED, which allows the next page
        // request.
        if (goodsDataList == null || goodsDataList.isEmpty()) {
            adapter.setLoadState(RecNoDataRecommendAdapter.STATE_NO_MORE);

        } else {
            adapter.addItems(goodsDataList);
            adapter.setLoadState(RecNoDataRecommendAdapter.STATE_LOADED);
        }
    }
}
