/*
 * Contract for the paged list: the presenter's loadShogakuins takes a type and a page number, the
 * model returns that page as a Flowable of BaseResult, and the view receives the unwrapped list
 * through showShogakuins.
 */
package com.alvetro.shoppingguide.page.index.shogakuin.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShogakuinEntity;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Flowable;

import java.util.List;

public class ShogakuinContract {
    public interface ShogakuinListView extends BaseView {
        void showShogakuins(List<ShogakuinEntity> data);
    }

    public interface ShogakuinListPresenter {
        /**
         * 获取内容列表
         */
        void loadShogakuins(Context mContext, int type, int page);
    }

    public interface ShogakuinListModel {
        /**
         * Request 内容列表
         */
        Flowable<BaseResult<List<ShogakuinEntity>>> fetchShogakuins(Context mContext, int type, int page);
    }

}
