/*
 * Declares the app's HTTP endpoints as one Retrofit interface, grouped by page: shogakuin, nine,
 * brand, things, personal, home, detail and share. Callers build a parameter map, pass it to a
 * method on INSTANCE and subscribe to the returned Flowable; Retrofit sends nothing until that
 * subscription. Methods annotated with a bare @GET take the address through @Url: a relative one
 * is resolved against the base URL, and an absolute one is used as given. saveGoodsShareImg is the
 * only POST; every other request is a GET.
 */
package com.dtk.lib_net.api;

import com.alvetro.shoppingguide.model.RushBuyRoundBean;
import com.alvetro.shoppingguide.page.detail.bean.DetailPicBean;
import com.alvetro.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.alvetro.shoppingguide.page.detail.bean.GoodsShareBean;
import com.alvetro.shoppingguide.page.detail.bean.RecommendHotBean;
import com.alvetro.shoppingguide.page.index.home.bean.HomeConfigBean;
import com.alvetro.shoppingguide.page.index.home.bean.HomePickListBean;
import com.alvetro.shoppingguide.page.index.home.bean.HomeTabBean;
import com.alvetro.shoppingguide.page.index.home.bean.MGoodsData;
import com.alvetro.shoppingguide.page.index.nine.bean.NineGoodsListBean;
import com.alvetro.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.BrandBean;
import com.dtk.lib_base.entity.BrandColumnBean;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.GoodsItemBean;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.entity.PageListBean;
import com.dtk.lib_base.entity.PersonalCenterEntity;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_base.entity.ShogakuinEntity;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.entity.ThingsPostListBean;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;

import java.util.ArrayList;
import java.util.List;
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
import retrofit2.http.Url;

/**
 * The app's API (Retrofit + RxJava 2): each request returns Flowable<BaseResult<T>>. Requests are
 * GET with @QueryMap or POST @FormUrlEncoded with @FieldMap, their parameters built by
 * ParamsUtil.buildParams. INSTANCE talks to the system property api.base, or DEFAULT_BASE_URL
 * when it is unset.
 */
public interface ApiHelper {
    /**
     * Base address used when the api.base system property is not set.
     */
    String DEFAULT_BASE_URL = "https://mapi.example/";

    /**
     * Built once, when the interface is first initialized, so api.base must be set before any code
     * first touches ApiHelper; later changes to the property do not affect INSTANCE.
     */
    ApiHelper INSTANCE = create(DEFAULT_BASE_URL);

    /** A client for url, or for the system property api.base when that is set. */
    static ApiHelper create(String url) {
        // The system property takes precedence over the url argument, so every client built here
        // points at the same server once api.base is set.
        String base = System.getProperty("api.base");
        // An empty property counts as unset, so -Dapi.base= with no value falls back to url.
        if (base == null || base.isEmpty()) {
            base = url;
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        // The Gson converter decodes each JSON body into BaseResult of the declared type, and the
        // RxJava 2 call adapter lets every method return a Flowable in place of a Call.
        return new Retrofit.Builder()
                .baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiHelper.class);
    }

    // ---- shogakuin ----
    /** 内容列表：type、page。 */
    @GET("shogakuin/list")
    Flowable<BaseResult<List<ShogakuinEntity>>> getShogakuinList(@QueryMap Map<String, String> params);

    /** 内容详情：type、shogakuinId；data 为详情文字。 */
    @GET("shogakuin/detail")
    Flowable<BaseResult<String>> getShogakuinDetail(@QueryMap Map<String, String> params);
    // ---- nine ----
    /** 九块九：顶部导航与分类 Tab。 */
    @GET("nine/index")
    Flowable<BaseResult<NineIndexBean>> getNineIndex(@QueryMap Map<String, String> params);

    /** 九块九商品列表：按分类 cid 或凑单标签 tag，分页 page/pageSize。 */
    @GET("nine/goods")
    Flowable<BaseResult<NineGoodsListBean>> getNineGoodsList(@QueryMap Map<String, String> params);

    /** 按地址取九块九商品列表（推送带来的地址），分页参数同上。 */
    @GET
    Flowable<BaseResult<NineGoodsListBean>> getNineGoodsListByUrl(@Url String url, @QueryMap Map<String, String> params);
    // ---- brand ----
    /** 品牌页栏目。 */
    @GET("brand/columns")
    Flowable<BaseResult<List<BrandColumnBean>>> getBrandColumns(@QueryMap Map<String, String> params);

    /** 一个栏目的品牌（cid, page, pageSize）。 */
    @GET("brand/list")
    Flowable<BaseResult<PageListBean<BrandBean>>> getBrandList(@QueryMap Map<String, String> params);

    /** 分享内容（type, source, id, page）。 */
    @GET("share/content")
    Flowable<BaseResult<ShareContentBean>> getShareContent(@QueryMap Map<String, String> params);

    /** 每日半价场次。 */
    @GET("half/rounds")
    Flowable<BaseResult<List<RushBuyRoundBean>>> getHalfFareRounds(@QueryMap Map<String, String> params);

    /** 一场的半价商品（round, page, pageSize）。 */
    @GET("half/goods")
    Flowable<BaseResult<PageListBean<GoodsItemBean>>> getHalfFareGoods(@QueryMap Map<String, String> params);
    // ---- things ----
    @GET("things/categories")
    Flowable<BaseResult<ThingsCategoryBean>> getThingsCategories(@QueryMap Map<String, String> params);

    /** params: cid (child category id), page (from 1), pageSize. */
    @GET("things/posts")
    Flowable<BaseResult<ThingsPostListBean>> getThingsPosts(@QueryMap Map<String, String> params);
    // ---- personal ----
    /** 个人中心：用户、签到、积分、预估、活动图和工具格子。 */
    @GET("personal/center")
    Flowable<BaseResult<PersonalCenterEntity>> getPersonalCenter(@QueryMap Map<String, String> params);

    /** 粉丝（type 1 全部、2 直属、3 间接；page 从 1 起）及其总数。 */
    @GET("user/fans")
    Flowable<BaseResult<UserFansResponse>> getUserFans(@QueryMap Map<String, String> params);

    /** 某个粉丝（agentId）邀请的粉丝，一页。 */
    @GET("user/agent-fans")
    Flowable<BaseResult<ArrayList<UserFansEntity>>> getAgentFans(@QueryMap Map<String, String> params);

    /** 邀请码、下载地址和邀请海报。 */
    @GET("user/invite-poster")
    Flowable<BaseResult<InvitePosterEntity>> getInvitePoster(@QueryMap Map<String, String> params);
    // ---- home ----
    @GET("home/tabs")
    Flowable<BaseResult<List<HomeTabBean>>> getHomeTabs(@QueryMap Map<String, String> params);

    /**
     * Returns the same element type, List of HomeTabBean, as getHomeTabs but from the
     * home/category path, so both lists can share one adapter model.
     */
    @GET("home/category")
    Flowable<BaseResult<List<HomeTabBean>>> getHomeCategories(@QueryMap Map<String, String> params);

    /**
     * Fetches the home page configuration as a single HomeConfigBean object, not a list.
     */
    @GET("home/config")
    Flowable<BaseResult<HomeConfigBean>> getHomeConfig(@QueryMap Map<String, String> params);

    /** url: "home/pick", or the list address of a push. */
    @GET
    Flowable<BaseResult<HomePickListBean>> getHomePickList(@Url String url, @QueryMap Map<String, String> params);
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
    // ---- share ----
    @GET("share/goods")
    Flowable<BaseResult<GoodsShareBean>> getShareGoods(@QueryMap Map<String, String> params);

    /**
     * The data field is a bare string, so Gson decodes it without a wrapper bean.
     */
    @GET("share/info")
    Flowable<BaseResult<String>> getShareInfo(@QueryMap Map<String, String> params);

    /**
     * Form-encoded POST: the map travels as the request body rather than the query string, so a
     * key appears once per entry. The relative path "api" resolves against the base URL.
     */
    @FormUrlEncoded
    @POST("api")
    Flowable<BaseResult<SaveSharePicResponse>> saveGoodsShareImg(@FieldMap Map<String, String> params);

    /**
     * Share statistics, decoded into ShareGoodsStatitasRespionse under that exact class name.
     */
    @GET("share/statistics")
    Flowable<BaseResult<ShareGoodsStatitasRespionse>> getStatistics(@QueryMap Map<String, String> params);

    /**
     * Share history, decoded into ShareHistoryListResponse.
     */
    @GET("share/history")
    Flowable<BaseResult<ShareHistoryListResponse>> getShareHistory(@QueryMap Map<String, String> params);
}
