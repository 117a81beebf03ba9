/*
 * Fetches recommended goods for the no-data page four per page; both public methods go through
 * load, which asks for a target page and picks the view callback by it.
 */
package com.alvetro.shoppingguide.page.detail0715.presenter;

import android.content.Context;

import com.alvetro.shoppingguide.page.detail0715.contract.GoodsDetailsNoDataContract;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 推荐商品分页：loadRecommendGoods 取第一页，loadMoreRecommendGoods 取下一页（失败时页码不前进）。
 */
public class GoodsDetailsNoDataPresenter extends BasePresenter<GoodsDetailsNoDataContract.NoDataView> {
    static final int PAGE_SIZE = 4;
    /**
     * Last page that loaded, changed only inside the success callback.
     */
    private int page = 1;

    public void loadRecommendGoods(Context context) {
        load(context, 1);
    }

    public void loadMoreRecommendGoods(Context context) {
        load(context, page + 1);
    }

    private void load(Context context, int target) {
        ApiHelper.INSTANCE.getRecommendGoods(GoodsDetailTbPresenter.params(context,
                "page", String.valueOf(target), "pageSize", String.valueOf(PAGE_SIZE)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindToLife())
                .subscribe(result -> {
                    // Example: page is 3, so loadMoreRecommendGoods asks for 4; success sets page
                    // to 4, failure leaves 3 and the next call asks for 4 again. A first-page
                    // success resets it to 1.
                    page = target;
                    if (target == 1) {
                        getView().appendRecommendGoods(result.getData());
                    } else {
                        getView().showRecommendGoods(result.getData());
                    }
                }, e -> getView().showError(e));
    }
}
