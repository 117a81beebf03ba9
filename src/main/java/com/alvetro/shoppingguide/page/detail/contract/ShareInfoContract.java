/*
 * Splits the share page into a view, a presenter and a model. The model returns the link as a
 * BaseResult, and the presenter also loads the goods by id. A missing link gets its own view
 * callback instead of a generic error.
 */
package com.alvetro.shoppingguide.page.detail.contract;

import android.content.Context;

import com.alvetro.shoppingguide.page.detail.bean.GoodsShareBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Flowable;

/**
 * 商品分享页：分享的商品与分享链接（二维码内容）。
 */
public interface ShareInfoContract {
    interface View extends BaseView {
        void showShareGoods(GoodsShareBean goods);

        void showShareLink(String link);

        /** 链接取不到：二维码显示失败图 */
        void showShareLinkError();
    }

    interface Presenter {
        void loadShareGoods(Context context, String goodsId);

        void loadShareInfo(Context context);
    }

    interface Model {
        /**
         * The link arrives as the result's data string and becomes the QR code content.
         */
        Flowable<BaseResult<String>> fetchShareInfo(Context context);
    }
}
