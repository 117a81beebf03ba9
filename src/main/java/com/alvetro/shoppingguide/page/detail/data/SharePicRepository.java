package com.alvetro.shoppingguide.page.detail.data;

import android.content.Context;

import com.alvetro.shoppingguide.network.ApiServiceFactory;
import com.alvetro.shoppingguide.page.detail.contract.SharePicContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.params.RequestUtil;

import io.a.l_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 商品分享页数据获取
 */
public class SharePicRepository implements SharePicContract.Model {

    @Override
    public l_2<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String saveId, String goodsId, String imgs, String hasQuan, String type) {
        Map<String, String> requestParams = new HashMap<>();
        // The route goes in the "r" field rather than in the path. The other fields may be null,
        // since HashMap accepts null values.
        requestParams.put("r", "details/save-goods-share-img");
        requestParams.put("goodsid", goodsId);
        requestParams.put("id", saveId);
        requestParams.put("imgs", imgs);
        requestParams.put("type", type);
        requestParams.put("has_quan", hasQuan);

        // Unlike the other repositories, this call uses buildSignedParams with the caller's own
        // context and builds its service against a fixed base address.
        return ApiServiceFactory.create("http://mapi.example/")
                .saveGoodsShareImg(RequestUtil.buildSignedParams(requestParams, context))
                .c(io.a.m.b_2.b())
                .a(io.a.a.b.a_2.a());
    }
}
