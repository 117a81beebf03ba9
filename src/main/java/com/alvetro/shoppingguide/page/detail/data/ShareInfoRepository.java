package com.alvetro.shoppingguide.page.detail.data;

import android.content.Context;

import com.alvetro.shoppingguide.page.detail.contract.ShareInfoContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestUtil;

import io.a.l_2;

import java.util.HashMap;

public class ShareInfoRepository implements ShareInfoContract.Model {

    @Override
    public l_2<BaseResult<String>> fetchShareInfo(Context context) {
        HashMap<String, String> params = new HashMap<>();

        // The request sends no fields of its own, so it carries only what buildSignedParamsForApp
        // adds to the empty map. The application context is passed, not the caller's.
        return ApiClient.INSTANCE
                .getShareInfo(RequestUtil.buildSignedParamsForApp(params, context.getApplicationContext()))
                .c(io.a.m.b_2.b())
                .a(io.a.a.b.a_2.a());
    }
}
