/*
 * Defines the fans screen's three roles: the model returns Flowable requests, the presenter starts
 * them, and the view receives their results. Typed lists come back as a paged response that also
 * carries totals, through showFansResponse. Agent lists come back as a plain list, through
 * showFansList.
 */
package com.alvetro.shoppingguide.page.personal.fans.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Flowable;

import java.util.ArrayList;

/**
 * 描    述：我的粉丝
 */

public interface FansContract {
    interface FansView extends BaseView {
        void showFansList(ArrayList<UserFansEntity> fansEntityArrayList);

        void showFansResponse(UserFansResponse fansResponse);
    }

    interface FansPresenter {
        /**
         * The type goes out as text; the fragment sends its numeric type constant, for example
         * "2".
         */
        void fetchFans(Context context, String type, int page);

        void fetchAgentFans(Context context, int page, String agentId);
    }

    interface FansModel {
        Flowable<BaseResult<UserFansResponse>> requestFans(Context context, String type, int page);

        Flowable<BaseResult<ArrayList<UserFansEntity>>> requestAgentFans(Context context, int page, String agentId);
    }
}
