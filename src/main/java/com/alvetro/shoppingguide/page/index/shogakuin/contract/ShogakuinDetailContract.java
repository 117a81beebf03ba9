/*
 * Contract for one item's detail: the presenter loads it by type and id, the model returns a
 * Flowable whose BaseResult carries a single String, and the view shows that String through
 * showDetail.
 */
package com.alvetro.shoppingguide.page.index.shogakuin.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Flowable;

public class ShogakuinDetailContract {
    public interface ShogakuinDetailView extends BaseView {
        void showDetail(String data);
    }

    public interface ShogakuinDetailPresenter {
        /**
         * 获取内容详情
         */
        void loadDetail(Context mContext, int type, String shogakuinId);
    }

    public interface ShogakuinDetailModel {
        /**
         * Request 内容详情
         */
        Flowable<BaseResult<String>> fetchDetail(Context mContext, int type, String shogakuinId);
    }

}
