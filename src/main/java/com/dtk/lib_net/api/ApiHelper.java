package com.dtk.lib_net.api;

import com.alvetro.shoppingguide.page.index.home.bean.HomeConfigBean;
import com.alvetro.shoppingguide.page.index.home.bean.HomePickListBean;
import com.alvetro.shoppingguide.page.index.home.bean.HomeTabBean;
import com.dtk.lib_base.entity.BaseResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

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

    // ---- home ----
    @GET("home/tabs")
    Flowable<BaseResult<List<HomeTabBean>>> getHomeTabs(@QueryMap Map<String, String> params);

    @GET("home/category")
    Flowable<BaseResult<List<HomeTabBean>>> getHomeCategories(@QueryMap Map<String, String> params);

    @GET("home/config")
    Flowable<BaseResult<HomeConfigBean>> getHomeConfig(@QueryMap Map<String, String> params);

    /** url: "home/pick", or the list address of a push. */
    @GET
    Flowable<BaseResult<HomePickListBean>> getHomePickList(@Url String url, @QueryMap Map<String, String> params);
}
