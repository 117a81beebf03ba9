/*
 * Loads the detail page's extra data, one independent request per kind, and hands each answer to
 * the matching view callback. Each load method builds its parameters with params and goes through
 * request, which subscribes on the io scheduler, delivers on the main thread and routes failures
 * to showError. The loads share no state, so they may run in any order or more than once.
 */
package com.alvetro.shoppingguide.page.detail0715.presenter;

import android.content.Context;

import com.alvetro.shoppingguide.page.detail0715.contract.GoodsDetailTbContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品详情的附加数据：店铺、热销推荐、详情图、领券信息（最近领券购买的人）、评论概要。
 */
public class GoodsDetailTbPresenter extends BasePresenter<GoodsDetailTbContract.IView> {

    public void loadShopInfo(Context context, String goodsId) {
        // A null data part becomes a null shop for showShop.
        request(ApiHelper.INSTANCE.getShopInfo(params(context, "goods_id", goodsId)),
                data -> getView().showShop(data == null ? null : data.getShop()));
    }

    public void loadRecommend(Context context, String goodsId) {
        request(ApiHelper.INSTANCE.getRecommendHot(params(context, "goods_id", goodsId)),
                data -> getView().showRecommend(data));
    }

    public void loadDetailPics(Context context, String goodsId) {
        // A null list becomes an empty one here, so showDetailPics never sees null.
        request(ApiHelper.INSTANCE.getDetailPics(params(context, "goods_id", goodsId)),
                data -> getView().showDetailPics(data == null ? new ArrayList<>() : data));
    }

    public void loadCouponInfo(Context context, String id, String goodsId, String origin) {
        // Sends id, goods_id and origin; the data goes on unchanged, so showOthersBuy can receive
        // null.
        request(ApiHelper.INSTANCE.getCouponInfo(params(context, "id", id, "goods_id", goodsId, "origin", origin)),
                data -> getView().showOthersBuy(data));
    }

    public void loadComments(Context context, String id) {
        request(ApiHelper.INSTANCE.getCommentIntro(params(context, "id", id)),
                data -> getView().showCommentIntro(data));
    }

    /** Request parameters from name/value pairs. */
    public static Map<String, String> params(Context context, String... pairs) {
        Map<String, String> map = new HashMap<>();
        // Reads the varargs two at a time, name then value: ("goods_id", "42") becomes
        // {goods_id=42}; a repeated name keeps its last value, and an odd count throws
        // ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return ParamsUtil.buildParams(map, context);
    }

    /** Delivers the answer's data (null when the server refused) on the main thread while the view lives. */
    private <T> void request(Flowable<BaseResult<T>> call, Consumer<T> onData) {
        // An exception thrown inside onData also ends at showError, because the RxJava 2 lambda
        // subscriber turns it into an error.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<BaseResult<T>>bindToLife())
                .subscribe(result -> onData.accept(result.getData()), e -> getView().showError(e));
    }
}
