package com.dtk.lib_net.api;

import com.alvetro.shoppingguide.page.detail.bean.DetailPicBean;
import com.alvetro.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.alvetro.shoppingguide.page.detail.bean.RecommendHotBean;
import com.alvetro.shoppingguide.page.index.home.bean.MGoodsData;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.ShopInfoResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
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

    // ---- detail ----
    /** id: the goods id; answers code 10001 when there is no such goods. */
    @GET("goods/detail")
    Flowable<BaseResult<GoodsDetailNewBean>> getGoodsDetail(@QueryMap Map<String, String> params);

    /** goods_id */
    @GET("goods/shop-info")
    Flowable<BaseResult<ShopInfoResponse>> getShopInfo(@QueryMap Map<String, String> params);

    /** goods_id */
    @GET("goods/recommend-hot")
    Flowable<BaseResult<RecommendHotBean>> getRecommendHot(@QueryMap Map<String, String> params);

    /** goods_id */
    @GET("goods/detail-pics")
    Flowable<BaseResult<List<DetailPicBean>>> getDetailPics(@QueryMap Map<String, String> params);

    /** id, goods_id, origin: the goods' recent coupon buyers. */
    @GET("goods/coupon-info")
    Flowable<BaseResult<List<DetailOthersBuyBean>>> getCouponInfo(@QueryMap Map<String, String> params);

    /** page, pageSize: goods recommended where a goods was not found. */
    @GET("goods/recommend")
    Flowable<BaseResult<List<MGoodsData>>> getRecommendGoods(@QueryMap Map<String, String> params);

    /** id */
    @GET("comments/intro")
    Flowable<BaseResult<CommentIntroResponse>> getCommentIntro(@QueryMap Map<String, String> params);

    /** id: keywords and comments. */
    @GET("comments/list")
    Flowable<BaseResult<GoodsDCommentsResponse>> getComments(@QueryMap Map<String, String> params);

    /** id: questions. */
    @GET("questions/list")
    Flowable<BaseResult<GoodsDCommentsResponse>> getQuestions(@QueryMap Map<String, String> params);
}
