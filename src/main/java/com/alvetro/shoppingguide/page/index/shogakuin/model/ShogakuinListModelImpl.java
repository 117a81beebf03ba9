package com.alvetro.shoppingguide.page.index.shogakuin.model;

import android.content.Context;

import com.alvetro.shoppingguide.page.index.shogakuin.contract.ShogakuinContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShogakuinEntity;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamUtil;

import io.a.l_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShogakuinListModelImpl implements ShogakuinContract.ShogakuinListModel {
    @Override
    public l_2<BaseResult<List<ShogakuinEntity>>> fetchShogakuins(Context mContext, int type, int page) {
        Map<String, String> mQueryMap = new HashMap<>();
        // Concatenation turns the int into decimal text, so page 3 becomes "3".
        mQueryMap.put("page", "" + page);
        mQueryMap.put("type", "" + type);
        return ApiHelper.INSTANCE.getShogakuinList(ParamUtil.buildParams(mQueryMap, mContext))
                .c(io.a.m.b_2.b())
                .a(io.a.a.b.a_2.a());
    }

}
