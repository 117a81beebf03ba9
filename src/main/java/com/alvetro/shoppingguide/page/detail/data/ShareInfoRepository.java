package com.alvetro.shoppingguide.page.detail.data;

import android.content.Context;

import com.alvetro.shoppingguide.page.detail.contract.ShareInfoContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ShareInfoRepository implements ShareInfoContract.Model {

    @Override
    public Flowable<BaseResult<String>> fetchShareInfo(Context context) {
        HashMap<String, String> params = new HashMap<>();

        // The request sends no fields of its own, so it carries only what buildParams
        // adds to the empty map. The application context is passed, not the caller's.
        return ApiHelper.INSTANCE
                .getShareInfo(ParamsUtil.buildParams(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
