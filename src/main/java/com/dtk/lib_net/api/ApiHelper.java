package com.dtk.lib_net.api;

import com.alvetro.shoppingguide.page.detail.bean.GoodsShareBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The app's API (Retrofit + RxJava 2): each request returns Flowable<BaseResult<T>>. Requests are
 * GET with @QueryMap or POST @FormUrlEncoded with @FieldMap, their parameters built by
 * ParamsUtil.buildParams. INSTANCE talks to the system property api.base, or DEFAULT_BASE_URL
 * when it is unset.
 */
public interface ApiHelper {
    String DEFAULT_BASE_URL = "http://mapi.example/";

    ApiHelper INSTANCE = create(DEFAULT_BASE_URL);

    /** A client for url, or for the system property api.base when that is set. */
    static ApiHelper create(String url) {
        String base = System.getProperty("api.base");
        if (base == null || base.isEmpty()) {
            base = url;
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiHelper.class);
    }

    // ---- share ----
    @GET("share/goods")
    Flowable<BaseResult<GoodsShareBean>> getShareGoods(@QueryMap Map<String, String> params);

    @GET("share/info")
    Flowable<BaseResult<String>> getShareInfo(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Flowable<BaseResult<SaveSharePicResponse>> saveGoodsShareImg(@FieldMap Map<String, String> params);

    @GET("share/statistics")
    Flowable<BaseResult<ShareGoodsStatitasRespionse>> getStatistics(@QueryMap Map<String, String> params);

    @GET("share/history")
    Flowable<BaseResult<ShareHistoryListResponse>> getShareHistory(@QueryMap Map<String, String> params);
}
