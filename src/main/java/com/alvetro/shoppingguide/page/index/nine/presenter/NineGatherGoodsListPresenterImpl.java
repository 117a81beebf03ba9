/*
 * Drives a paged goods list for a view. init wires a RecyclerView with a BaseQuickAdapter, click
 * and load-more handlers and a scroll listener, and loadList fetches the first page. Every fetch
 * goes through request, which builds the query from the host intent's extras and picks an endpoint
 * by whether intent_url is null. Its success path, show, sets page and total and either replaces
 * or appends the adapter data. The fields page and total are shared with the load-more callback
 * and the scroll listener, so init must run before loadList or any scroll.
 */
package com.alvetro.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvetro.shoppingguide.model.IntentGoodsDetailBean;
import com.alvetro.shoppingguide.page.index.nine.NineGatherGoodsListView;
import com.alvetro.shoppingguide.page.index.nine.bean.NineGoodsListBean;
import com.alvetro.shoppingguide.util.nav.GoodsDetailNav;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 按 intent 的 intent_tag / intent_cid 取九块九商品（intent_url 不为空时按该地址取），每页 PAGE_SIZE 条，
 * 滑到底加载下一页；点击商品进详情；悬浮按钮滑动时显示 当前/总数，停下后显示返回顶部。
 */
public class NineGatherGoodsListPresenterImpl implements NineGatherGoodsListPresenter {
    /**
     * Items asked per request; show ends load-more by comparing the loaded count to the server
     * total, not to this size.
     */
    static final int PAGE_SIZE = 10;

    private final NineGatherGoodsListView view;
    private BaseQuickAdapter<NineGoodsListBean.Goods, BaseViewHolder> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Last page shown successfully; it changes only in show, so a failed request leaves it at the
     * last page that loaded.
     */
    private int page = 1;
    /**
     * Server total from the latest response; it is the denominator of the float counter and the
     * limit that ends load-more.
     */
    private int total;

    public NineGatherGoodsListPresenterImpl(NineGatherGoodsListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecyclerView recyclerView = view.getRecyclerView();
        layoutManager = new LinearLayoutManager(view.getHostActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Created with null data; the adapter keeps its own list, which show fills through
        // setNewData and addData.
        adapter = new BaseQuickAdapter<NineGoodsListBean.Goods, BaseViewHolder>(R.layout.layout_item_nine_goods, null) {
            @Override
            protected void convert(BaseViewHolder helper, NineGoodsListBean.Goods item) {
                helper.setText(R.id.tv_nine_goods_title, item.getTitle())
                        .setText(R.id.tv_nine_goods_price, "¥" + item.getPrice())
                        .setText(R.id.tv_nine_goods_coupon, "券" + item.getQuanJine() + "元")
                        .setText(R.id.tv_nine_goods_sales, "已售" + item.getXiaoliang());
                ImageLoader.getInstance(mContext).loadImage(item.getPic(), helper.getView(R.id.img_nine_goods_pic), 4);
            }
        };
        // The item is read from the adapter at click time, so the position maps into whatever list
        // the latest show put there.
        adapter.setOnItemClickListener((a, v, position) -> toGoodsDetail(adapter.getItem(position)));
        // Load-more asks for the page after the last successful one; e.g. after page 2 has shown,
        // it requests page 3.
        adapter.setOnLoadMoreListener(() -> request(page + 1), recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Idle at the top hides the whole float area, idle elsewhere shows it with the
                // back-to-top button, and while dragging or settling the counter shows instead;
                // e.g. a fling that stops at position 15 leaves the area visible, the counter gone
                // and back-to-top visible.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                boolean atTop = layoutManager.findFirstVisibleItemPosition() <= 0;
                view.getFloatButtonLayout().setVisibility(idle && atTop ? View.GONE : View.VISIBLE);
                view.getFloatNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getFloatToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
                // 悬浮按钮可能由几个列表共用：滑动的列表接管返回顶部
                view.getFloatToTopLayout().setOnClickListener(v -> {
                    rv.scrollToPosition(0);
                    view.getFloatButtonLayout().setVisibility(View.GONE);
                });
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Turns the last visible index into a 1-based count and caps it at the loaded
                // count, so a row after the data such as the load-more footer never pushes it
                // past; e.g. last visible index 10 with 10 goods loaded gives 10, not 11.
                int current = Math.min(layoutManager.findLastVisibleItemPosition() + 1, adapter.getData().size());
                view.getFloatNumCurrent().setText(String.valueOf(current));
                view.getFloatNumTotal().setText(String.valueOf(total));
            }
        });
    }

    @Override
    public void loadList(int code) {
        // Only code 70002 shows the full loading view; other codes such as the pull-to-refresh one
        // rely on the swipe layout's own indicator, which show or the error handler turns off.
        if (code == 70002) {
            view.showLoading("");
        }
        // Always restarts from page 1, whose success replaces the adapter data.
        request(1);
    }

    private void request(int pageIndex) {
        Intent intent = view.getIntentData();
        Map<String, String> map = new HashMap<>();
        map.put("tag", intent.getStringExtra("intent_tag"));
        map.put("cid", intent.getStringExtra("intent_cid"));
        map.put("page", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        Map<String, String> params = ParamsUtil.buildParams(map, view.getHostActivity());
        // Only a null intent_url selects the default endpoint; any non-null value is passed to the
        // by-url call.
        String url = intent.getStringExtra("intent_url");
        Flowable<BaseResult<NineGoodsListBean>> flowable = url == null ? ApiHelper.INSTANCE.getNineGoodsList(params)
                : ApiHelper.INSTANCE.getNineGoodsListByUrl(url, params);
        // The subscription is handed to the view's lifecycle provider; the call runs on the io
        // scheduler and both callbacks run on the main thread, where they touch views.
        view.getLifecycleProvider().add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> show(pageIndex, result.getData()), throwable -> {
                    // The refresh indicator is stopped on failure too, so a failed pull-to-refresh
                    // does not keep spinning.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    // A failed first page replaces the screen with the error view; a failed later
                    // page keeps the loaded goods and ends the footer with a failure text, leaving
                    // page unchanged.
                    if (pageIndex == 1) {
                        view.showError(throwable);
                    } else {
                        adapter.loadMoreEnd("加载失败");
                    }
                }));
    }

    private void show(int pageIndex, NineGoodsListBean data) {
        view.getSwipeToLoadLayout().setRefreshing(false);
        page = pageIndex;
        total = data.getTotal();
        if (pageIndex == 1) {
            adapter.setNewData(data.getList());
            // An empty first page shows the empty view and returns before any load-more state is
            // set.
            if (data.getList().isEmpty()) {
                view.showEmpty();
                return;
            }
            view.showContent();
        } else {
            adapter.addData(data.getList());
        }
        // Load-more ends once the loaded count reaches the server total; e.g. total 23 with 10 per
        // page: 10 and 20 keep it open, 23 after page 3 ends it.
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Copies the item's id, picture, title, coupon amount and sales into the detail bean and
     * navigates with the fixed label 九块九.
     */
    private void toGoodsDetail(NineGoodsListBean.Goods goods) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getPic());
        bean.setGoodsName(goods.getTitle());
        bean.setCoupon_value(goods.getQuanJine());
        bean.setSell_num(goods.getXiaoliang());
        GoodsDetailNav.toGoodsDetail(view.getHostActivity(), bean, "九块九");
    }
}
