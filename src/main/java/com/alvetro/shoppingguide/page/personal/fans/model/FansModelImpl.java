/*
 * Builds the request parameters for both fans queries as a text map, with the page number as
 * decimal text, and passes them through ParamsUtil.buildParams with the context before calling
 * ApiHelper. Both streams subscribe on the io scheduler and deliver on the Android main thread, so
 * the presenter's callbacks can update views directly. No request runs until the returned Flowable
 * is subscribed.
 */
package com.alvetro.shoppingguide.page.personal.fans.model;

import android.content.Context;

import com.alvetro.shoppingguide.page.personal.fans.contract.FansContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件名：FansModelImpl
 */

public class FansModelImpl implements FansContract.FansModel {

    @Override
    public Flowable<BaseResult<UserFansResponse>> requestFans(Context context, String type, int page) {
        Map<String, String> params = new HashMap<>();
        // The type text is sent exactly as the caller gives it.
        params.put("type", type);
        params.put("page", page + "");
        return ApiHelper.INSTANCE
                .getUserFans(ParamsUtil.buildParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<BaseResult<ArrayList<UserFansEntity>>> requestAgentFans(Context context, int page, String agentId) {
        Map<String, String> params = new HashMap<>();
        // The agent query carries no type, only the agent id and the page.
        params.put("agentId", agentId);
        params.put("page", page + "");
        return ApiHelper.INSTANCE
                .getAgentFans(ParamsUtil.buildParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
