package com.dtk.lib_net.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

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

    // ---- personal ----
    // (names written in full so that the areas' blocks merge without touching the imports)
    /** 个人中心：用户、签到、积分、预估、活动图和工具格子。 */
    @retrofit2.http.GET("personal/center")
    io.reactivex.Flowable<com.dtk.lib_base.entity.BaseResult<com.dtk.lib_base.entity.PersonalCenterEntity>>
    getPersonalCenter(@retrofit2.http.QueryMap java.util.Map<String, String> params);

    /** 粉丝（type 1 全部、2 直属、3 间接；page 从 1 起）及其总数。 */
    @retrofit2.http.GET("user/fans")
    io.reactivex.Flowable<com.dtk.lib_base.entity.BaseResult<com.dtk.lib_base.entity.UserFansResponse>>
    getUserFans(@retrofit2.http.QueryMap java.util.Map<String, String> params);

    /** 某个粉丝（agentId）邀请的粉丝，一页。 */
    @retrofit2.http.GET("user/agent-fans")
    io.reactivex.Flowable<com.dtk.lib_base.entity.BaseResult<java.util.ArrayList<com.dtk.lib_base.entity.UserFansEntity>>>
    getAgentFans(@retrofit2.http.QueryMap java.util.Map<String, String> params);

    /** 邀请码、下载地址和邀请海报。 */
    @retrofit2.http.GET("user/invite-poster")
    io.reactivex.Flowable<com.dtk.lib_base.entity.BaseResult<com.dtk.lib_base.entity.InvitePosterEntity>>
    getInvitePoster(@retrofit2.http.QueryMap java.util.Map<String, String> params);
}
