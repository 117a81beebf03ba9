/*
 * Loads one brand column in pages of PAGE_SIZE. init must run first, because it creates the
 * adapter that loadData and showPage use. page holds the next page to request: loadData resets it
 * to 1 for every code except 70003, and showPage advances it only after a successful response.
 * Page 1 replaces the list, later pages are appended, and load-more ends once the adapter holds at
 * least the server's total.
 */
package com.alvetro.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.alvetro.shoppingguide.config.ApiStatus;
import com.alvetro.shoppingguide.page.brand.BrandListView;
import com.alvetro.shoppingguide.page.brand.adapter.BrandListAdapter;
import com.alvetro.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.BrandBean;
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
 * 一个品牌栏目的品牌列表，分页加载。
 */
public class BrandListPresenter implements BrandListPresenterContract {
    /**
     * Five brands per request; with a total of 12, pages 1 to 3 are fetched with 5, 5 and 2 items,
     * and the third page ends load-more.
     */
    static final int PAGE_SIZE = 5;

    private final BrandListView view;
    private BrandListAdapter adapter;
    private int page = 1;

    public BrandListPresenter(BrandListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        BetterRecyclerView recycler = view.getRecyclerList();
        recycler.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        adapter = new BrandListAdapter(new ArrayList<>(), view.getFromStat());
        // Scrolling to the end asks for the next page with code 70003, which keeps the current
        // page number.
        adapter.setOnLoadMoreListener(() -> loadData(70003), recycler);
        recycler.setAdapter(adapter);
    }

    @Override
    public void loadData(int code) {
        if (code != 70003) {
            page = 1;
        }
        // Only the first load (70004) and retry (70002) show the loading view; refresh (70001) and
        // next page (70003) do not.
        if (code == 70004 || code == 70002) {
            view.showLoading("");
        }
        Map<String, String> params = new HashMap<>();
        params.put("cid", view.getPageId() + "");
        params.put("page", page + "");
        params.put("pageSize", PAGE_SIZE + "");
        ApiHelper.INSTANCE.getBrandList(ParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // When the view no longer returns its list, the response is ignored without
                    // touching any widget.
                    if (view.getRecyclerList() == null) {
                        return;
                    }
                    // Thrown so the error consumer below handles it; a null data body also counts
                    // as a failure.
                    if (result.getStatus() != ApiStatus.SUCCESS || result.getData() == null) {
                        throw new IllegalStateException(result.getMsg());
                    }
                    view.getSwipeLayout().setRefreshing(false);
                    view.hideLoading();
                    showPage(result.getData());
                }, e -> {
                    if (view.getRecyclerList() == null) {
                        return;
                    }
                    view.getSwipeLayout().setRefreshing(false);
                    // An error on page 1 shows the error view. On a later page only the load-more
                    // footer is reset, and page is unchanged, so the same page is requested again.
                    if (page == 1) {
                        view.showError(e);
                    } else {
                        adapter.loadMoreComplete();
                    }
                });
    }

    private void showPage(PageListBean<BrandBean> data) {
        // A null list is treated as empty.
        List<BrandBean> list = data.getList() == null ? new ArrayList<>() : data.getList();
        if (page == 1) {
            adapter.setNewData(list);
            // An empty first page shows the empty view and returns before page++, so page stays at
            // 1.
            if (list.isEmpty()) {
                view.showEmpty();
                return;
            }
        } else {
            adapter.addData(list);
        }
        // Incremented only after data arrives, so page always names the next page to fetch.
        page++;
        // Compares the rows held with the server's total; for example, 10 held of 12 keeps
        // load-more open.
        if (adapter.getData().size() >= data.getTotal()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
