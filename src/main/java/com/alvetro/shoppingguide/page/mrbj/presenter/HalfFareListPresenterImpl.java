/*
 * Drives one round's goods list. initList wires the adapter, the goods-detail click, load-more and
 * scroll tracking; it must run before loadList, because responses write into adapter. page is the
 * next page to request and total is the server's item count; loading and the float button share
 * both. Any code but 70003 restarts at page 1 and replaces the data, while 70003 appends. page
 * advances only after a successful, non-empty page.
 */
package com.alvetro.shoppingguide.page.mrbj.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvetro.shoppingguide.config.ApiStatus;
import com.alvetro.shoppingguide.model.IntentGoodsDetailBean;
import com.alvetro.shoppingguide.page.mrbj.HalfFareListView;
import com.alvetro.shoppingguide.page.mrbj.adapter.HalfFareGoodsAdapter;
import com.alvetro.shoppingguide.util.nav.GoodsDetailNav;
import com.dtk.lib_base.entity.GoodsItemBean;
import com.dtk.lib_base.entity.PageListBean;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 一场半价商品，分页加载；页面共用的悬浮按钮跟随列表：滚过 FLOAT_FROM 个商品后出现，
 * 滚动时显示“第几个/共几个”，停下显示回顶部。
 */
public class HalfFareListPresenterImpl implements HalfFareListPresenter {
    static final int PAGE_SIZE = 6;
    /**
     * setPage shows the float button only above this value: position 6 shows it, 5 hides it.
     */
    static final int FLOAT_FROM = 5;

    private final HalfFareListView view;
    /**
     * Null until initList runs.
     */
    private HalfFareGoodsAdapter adapter;
    /**
     * Starts at 1. It is reset to 1 by every load except 70003 and is increased only in showPage.
     */
    private int page = 1;
    /**
     * Holds the server's count from the last successful page. It is the float button's total and
     * the load-more limit, and is 0 before any page arrives.
     */
    private int total;

    public HalfFareListPresenterImpl(HalfFareListView view) {
        this.view = view;
    }

    @Override
    public void setPage(int position) {
        if (view.getFloatBtn() == null) {
            return;
        }
        view.getFloatCurrentNum().setText(position + "");
        view.getFloatTotalNum().setText(total + "");
        view.getFloatBtn().setVisibility(position > FLOAT_FROM ? View.VISIBLE : View.GONE);
        view.getFloatBtn().setOnClickListener(v -> {
            view.getRecyclerView().scrollToPosition(0);
            // Position 1 is not above FLOAT_FROM, so this resets the count and also hides the
            // button.
            setPage(1);
        });
    }

    @Override
    public void initList() {
        adapter = new HalfFareGoodsAdapter(new ArrayList<>());
        adapter.setOnLoadMoreListener(() -> loadList(70003), view.getRecyclerView());
        adapter.setOnItemClickListener((a, v, position) -> {
            GoodsItemBean goods = adapter.getItem(position);
            IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
            bean.setId(goods.getId());
            bean.setImage(goods.getPic());
            bean.setGoodsName(goods.getTitle());
            GoodsDetailNav.toGoodsDetail(view.getHostActivity(), bean, view.getStatKey());
        });
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getFloatToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 只跟随用户的滚动（布局变化也会报 0 位移的滚动，那时可能是别的 Tab 在前台）
                if (dy != 0) {
                    // The index is 0-based, so adding 1 gives the count shown. For example, last
                    // visible index 5 gives position 6, which makes the button visible.
                    setPage(view.getLayoutManager().findLastVisibleItemPosition() + 1);
                }
            }
        });
    }

    @Override
    public void loadList(int code) {
        if (code != 70003) {
            page = 1;
        }
        // Pull-to-refresh (70001) and next page (70003) do not call showLoading.
        if (code == 70004 || code == 70002) {
            view.showLoading("");
        }
        Map<String, String> params = new HashMap<>();
        params.put("round", view.getRoundBean().getId());
        params.put("page", page + "");
        params.put("pageSize", PAGE_SIZE + "");
        ApiHelper.INSTANCE.getHalfFareGoods(ParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view.getRecyclerView() == null) {
                        return;
                    }
                    if (result.getStatus() != ApiStatus.SUCCESS || result.getData() == null) {
                        throw new IllegalStateException(result.getMsg());
                    }
                    view.getSwipeLayout().setRefreshing(false);
                    view.hideLoading();
                    showPage(result.getData());
                }, e -> {
                    if (view.getRecyclerView() == null) {
                        return;
                    }
                    view.getSwipeLayout().setRefreshing(false);
                    // page still names the requested page here, because it only advances on
                    // success. A failed page 1 shows the error state; a failed later page only
                    // ends the load-more footer, so load-more can fire again.
                    if (page == 1) {
                        view.showError(e);
                    } else {
                        adapter.loadMoreComplete();
                    }
                });
    }

    private void showPage(PageListBean<GoodsItemBean> data) {
        List<GoodsItemBean> list = data.getList() == null ? new ArrayList<>() : data.getList();
        total = data.getTotal();
        if (page == 1) {
            adapter.setNewData(list);
            // An empty first page shows the empty state and returns without advancing page or
            // touching load-more.
            if (list.isEmpty()) {
                view.showEmpty();
                return;
            }
        } else {
            adapter.addData(list);
        }
        page++;
        // Example: total 14 with PAGE_SIZE 6. After pages 1 and 2 there are 12 items, so load-more
        // stays open; a third page bringing 2 more reaches 14 and loadMoreEnd stops further
        // requests.
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
