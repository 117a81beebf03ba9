/*
 * Drives the two-column picked goods list on the home page. initList builds the adapter and the
 * scroll hooks, and every load goes through load, which requests one page and hands the result to
 * show or fail on the main thread. The page field holds the last page that loaded, so load-more
 * asks for page + 1, and a page that failed is asked for again on the next scroll. All requests
 * live in one CompositeDisposable that stop clears. initList must run before any load, because
 * show and fail both use the adapter.
 */
package com.alvetro.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alvetro.shoppingguide.model.IntentGoodsDetailBean;
import com.alvetro.shoppingguide.page.index.home.HomePickView;
import com.alvetro.shoppingguide.page.index.home.adapter.HomePickGoodsAdapter;
import com.alvetro.shoppingguide.page.index.home.bean.HomePickListBean;
import com.alvetro.shoppingguide.page.index.home.bean.MGoodsData;
import com.alvetro.shoppingguide.util.nav.GoodsDetailNav;
import com.alvetro.shoppingguide.util.nav.jump.JumpUtil;
import com.dtk.lib_base.log.AppLogger;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class HomePickPresenterImpl implements HomePickPresenter {
    /** 推送给出的列表地址；空为精选列表。下拉刷新会清空它。 */
    public static String pickUrl = "";
    private static final String PICK_LIST = "home/pick";
    private static final int PAGE_SIZE = 10;
    /** 列表滚过这么多条后显示浮动按钮。 */
    private static final int FLOAT_FROM = 6;

    private final HomePickView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private HomePickGoodsAdapter adapter;
    /**
     * Set only in show, so it stays put after a failed page.
     */
    private int page;

    public HomePickPresenterImpl(HomePickView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new HomePickGoodsAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((a, v, position) -> openGoods(adapter.getItem(position)));
        // Asks for the page after the last one that loaded: for example, page 3 once page 2 has
        // loaded.
        adapter.setOnLoadMoreListener(() -> load(page + 1), view.getRecyclerView());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Both scroll callbacks recompute the float buttons, so the buttons switch between the
            // position and the top button as scrolling starts and stops.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                showFloatButtons();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                showFloatButtons();
            }
        });
        // Jumps to the first item and hides the position counter at once, without waiting for a
        // scroll callback.
        view.getIndexBottomBar().setOnClickListener(v -> {
            view.getRecyclerView().scrollToPosition(0);
            view.getIndexTitleBar().setVisibility(View.INVISIBLE);
        });
    }

    @Override
    public void loadData(int code) {
        AppLogger.logDebug("HomePickPresenterImpl--loadData--code-->" + code);
        // The code is only logged; every code reloads page 1.
        load(1);
    }

    @Override
    public void loadPushUrl(String url) {
        view.getRecyclerView().scrollToPosition(0);
        load(1);
    }

    @Override
    public void onLoginChanged() {
        // No reload happens until initList has created the adapter, because show needs it.
        if (adapter != null) {
            load(1);
        }
    }

    @Override
    public void stop() {
        // Disposes every running page request, so no later result reaches show or fail.
        disposables.clear();
    }

    @Override
    public void updatePosition(int position) {
        // 网页频道会藏起首页的浮动广告，回到精选页时再显示
        view.getIndexTabBar().setVisibility(View.VISIBLE);
        view.getIndexFindTitle().setText(String.valueOf(position));
    }

    private void load(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pageSize", "" + PAGE_SIZE);
        // An empty pickUrl falls back to the picked list path.
        String url = TextUtils.isEmpty(pickUrl) ? PICK_LIST : pickUrl;
        disposables.add(ApiHelper.INSTANCE.getHomePickList(url, ParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A status other than 0, or a missing body, counts as a failure and carries
                    // the server message.
                    if (result.getStatus() == 0 && result.getData() != null) {
                        show(page, result.getData());
                    } else {
                        fail(page, new IllegalStateException(result.getMsg()));
                    }
                }, e -> fail(page, e)));
    }

    private void show(int page, HomePickListBean data) {
        view.getSwipeLayout().setRefreshing(false);
        this.page = page;
        view.getIndexPickedTitle().setText(String.valueOf(data.getTotal()));
        // Page 1 replaces the data. An empty first page shows the empty state and returns before
        // the load-more state is touched.
        if (page == 1) {
            adapter.setNewData(data.getList());
            if (data.getList().isEmpty()) {
                view.showEmpty();
                return;
            }
            view.hideLoading();
        } else {
            adapter.addData(data.getList());
        }
        // Ends paging once loaded items reach the total. With a total of 25 and 10 per page, page
        // 3 brings the count to 25 and load-more ends; below the total, another page can load.
        if (adapter.getData().size() >= data.getTotal()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /** 第一页失败显示失败状态（可重试）；后面的页失败，滚到底时再试。 */
    private void fail(int page, Throwable e) {
        view.getSwipeLayout().setRefreshing(false);
        if (page == 1) {
            view.showError(e);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 位置/总数：滚过 FLOAT_FROM 条后显示（类目弹窗打开时不显示）；滚动中显示位置，停下显示「顶部」。
     */
    private void showFloatButtons() {
        // Gives one last-visible position per span; reading two elements relies on the two-column
        // layout.
        int[] last = view.getLayoutManager().findLastVisibleItemPositions(null);
        // Turns the positions into the 1-based number of the last visible item, capped at the item
        // count. For example, last positions 7 and 8 give 9, and since 9 > 6 the title bar is
        // shown.
        int position = Math.min(Math.max(last[0], last[1]) + 1, adapter.getData().size());
        boolean scrolling = view.getRecyclerView().getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
        view.getIndexFindTitle().setText(String.valueOf(position));
        view.getIndexTitleBar().setVisibility(position > FLOAT_FROM && !view.isIndexFlagSet() ? View.VISIBLE : View.INVISIBLE);
        view.getIndexTabStrip().setVisibility(scrolling ? View.VISIBLE : View.GONE);
        view.getIndexBottomBar().setVisibility(scrolling ? View.GONE : View.VISIBLE);
    }

    private void openGoods(MGoodsData goods) {
        // Tiles with id -100 are entry tiles, not goods, and follow their own jump target.
        if (goods.getId() == -100L) {
            JumpUtil.jump(view.getHostActivity(), goods.getJump(), "首页/首页顶部分类1/发现好货列表");
            return;
        }
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId() + "");
        bean.setImage(goods.getPic());
        // Source type, passed unchanged to the detail page.
        bean.setFromType(20011);
        bean.setGoodsName(goods.getTitle());
        bean.setCoupon_value(goods.getQuanJine() + "");
        bean.setSell_num(goods.getXiaoliang() + "");
        GoodsDetailNav.toGoodsDetail(view.getHostActivity(), bean, "首页/首页顶部分类1/发现好货列表");
    }
}
