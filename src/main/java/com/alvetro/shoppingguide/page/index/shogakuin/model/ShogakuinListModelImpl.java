/*
 * Fetches one page of items of a given type from ApiHelper, putting page and type into a string
 * query map that ParamsUtil.buildParams turns into the request parameters.
 */
package com.alvetro.shoppingguide.page.index.shogakuin.model;

import android.content.Context;

import com.alvetro.shoppingguide.page.index.shogakuin.contract.ShogakuinContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShogakuinEntity;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShogakuinListModelImpl implements ShogakuinContract.ShogakuinListModel {
    @Override
    public Flowable<BaseResult<List<ShogakuinEntity>>> fetchShogakuins(Context mContext, int type, int page) {
        Map<String, String> mQueryMap = new HashMap<>();
        // Both ints become decimal strings by concatenation; page 2 with type 1 sends "2" and "1".
        mQueryMap.put("page", "" + page);
        mQueryMap.put("type", "" + type);
        // Network work runs on the io scheduler and results are delivered on the main thread,
        // where the presenter updates its view.
        return ApiHelper.INSTANCE.getShogakuinList(ParamsUtil.buildParams(mQueryMap, mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
