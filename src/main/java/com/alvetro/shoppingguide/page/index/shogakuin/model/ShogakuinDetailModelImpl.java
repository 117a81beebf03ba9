/*
 * Fetches one item's detail from ApiHelper, putting the id and the type into a string query map
 * that ParamsUtil.buildParams turns into the request parameters.
 */
package com.alvetro.shoppingguide.page.index.shogakuin.model;

import android.content.Context;

import com.alvetro.shoppingguide.page.index.shogakuin.contract.ShogakuinDetailContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShogakuinDetailModelImpl implements ShogakuinDetailContract.ShogakuinDetailModel {
    @Override
    public Flowable<BaseResult<String>> fetchDetail(Context mContext, int shogakuinType, String shogakuinId) {
        Map<String, String> mQueryMap = new HashMap<>();
        mQueryMap.put("shogakuinId", shogakuinId);
        // The map holds only strings, so the int is concatenated into its decimal text; type 3
        // becomes "3".
        mQueryMap.put("type", "" + shogakuinType);
        // The request runs on the io scheduler and results arrive on the Android main thread, so a
        // presenter's callbacks can update views directly.
        return ApiHelper.INSTANCE.getShogakuinDetail(ParamsUtil.buildParams(mQueryMap, mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
