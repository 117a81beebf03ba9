/*
 * Declares the five view callbacks, one per kind of extra detail data, that GoodsDetailTbPresenter
 * calls on the main thread as each answer arrives; the callbacks are independent and may come in
 * any order.
 */
package com.alvetro.shoppingguide.page.detail0715.contract;

import com.alvetro.shoppingguide.page.detail.bean.DetailPicBean;
import com.alvetro.shoppingguide.page.detail.bean.RecommendHotBean;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.mvp.BaseView;

import java.util.List;

/**
 * 商品详情（GoodsDetailsTbFragment）：详情之外的各项数据分别请求，到达后各自更新对应的行。
 */
public interface GoodsDetailTbContract {

    interface IView extends BaseView {
        void showCommentIntro(CommentIntroResponse commentIntroResponse);

        /**
         * Receives null when the shop answer carries no data part.
         */
        void showShop(ShopInfoResponse.Shop shop);

        /** Never null: an empty list when the goods has no detail pictures. */
        void showDetailPics(List<DetailPicBean> detail_pics);

        void showRecommend(RecommendHotBean recommendHotBean);

        void showOthersBuy(List<DetailOthersBuyBean> othersBuy);
    }
}
