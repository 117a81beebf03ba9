/*
 * Pairs a presenter whose loadIntroPics produces the intro pictures with a view that receives them
 * through showIntroPics.
 */
package com.alvetro.shoppingguide.page.index.shogakuin.contract;

import android.content.Context;

import com.dtk.lib_base.entity.IntroPicEntity;
import com.dtk.lib_base.mvp.BaseView;

import java.util.List;

public interface IntroContract {

    interface IntroView extends BaseView {
        /**
         * 显示视图
         */
        void showIntroPics(List<IntroPicEntity> data);
    }

    interface IntroPresenter {
        void loadIntroPics(Context mContext);
    }
}
