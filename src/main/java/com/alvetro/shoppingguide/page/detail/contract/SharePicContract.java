/*
 * Contract for recording a saved share picture. The presenter forwards all five string arguments
 * unchanged to the model, and the server's response goes back to the view.
 */
package com.alvetro.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Flowable;

/**
 * 记录保存的分享图（所选模板的图片）。
 */
public interface SharePicContract {
    interface View extends BaseView {
        void showSharePicSaved(SaveSharePicResponse response);
    }

    interface Presenter {
        /**
         * saveId, imgs, hasQuan and type are all strings and are passed on as given; nothing here
         * checks or parses them.
         */
        void saveSharePic(Context context, String saveId, String goodsId, String imgs, String hasQuan, String type);
    }

    interface Model {
        Flowable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String saveId, String goodsId,
                                                               String imgs, String hasQuan, String type);
    }
}
