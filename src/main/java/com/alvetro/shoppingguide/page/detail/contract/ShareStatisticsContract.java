/*
 * Contract for the share statistics screen. The view gets the summary, plus history pages that
 * carry the page number they were asked for. The model's history call takes a date that the
 * presenter interface does not expose.
 */
package com.alvetro.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Flowable;

/**
 * 分享统计：合计与分享记录（按状态筛选，每页 10 条）。
 */
public interface ShareStatisticsContract {
    interface View extends BaseView {
        void showStatistics(ShareGoodsStatitasRespionse statistics);

        /**
         * pageNo is the number the request used, so the view can tell a first page (replace) from
         * a later one (append).
         */
        void showHistory(ShareHistoryListResponse history, int pageNo);

        /**
         * pageNo lets the view show the full error screen only for a first page.
         */
        void showHistoryError(Throwable e, int pageNo);
    }

    interface Presenter {
        void loadStatistics(Context context);

        /** status 为 OrderStatusUtil.toStatusCode 的状态码 */
        void loadHistory(Context context, String status, int pageNo);
    }

    interface Model {
        Flowable<BaseResult<ShareGoodsStatitasRespionse>> fetchStatistics(Context context);

        /**
         * An extra date filter; ShareStatisticsPresenter passes null for it.
         */
        Flowable<BaseResult<ShareHistoryListResponse>> fetchHistory(Context context, String status, String date, int pageNo);
    }
}
