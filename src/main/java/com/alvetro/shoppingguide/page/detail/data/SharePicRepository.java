/*
 * Sends a request to save a goods share image: saveSharePic puts the route and the caller's values
 * into a map, adds common parameters through buildParams, and returns a Flowable that does its
 * work on the io scheduler and delivers results on the main thread.
 */
package com.alvetro.shoppingguide.page.detail.data;

import android.content.Context;

import com.alvetro.shoppingguide.network.ApiServiceFactory;
import com.alvetro.shoppingguide.page.detail.contract.SharePicContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.params.ParamsUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 商品分享页数据获取
 */
public class SharePicRepository implements SharePicContract.Model {

    @Override
    public Flowable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String saveId, String goodsId, String imgs, String hasQuan, String type) {
        // Each value goes in under its server key exactly as given; a null argument is stored as a
        // null value, since HashMap accepts nulls.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("r", "details/save-goods-share-img");
        requestParams.put("goodsid", goodsId);
        requestParams.put("id", saveId);
        requestParams.put("imgs", imgs);
        requestParams.put("type", type);
        requestParams.put("has_quan", hasQuan);

        // Unlike the other repositories, this call passes the caller's own context to buildParams
        // and builds its service against a fixed base address.
        return ApiServiceFactory.create("https://mapi.example/")
                .saveGoodsShareImg(ParamsUtil.buildParams(requestParams, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
