/*
 * Supplies share statistics and share history: two methods build request maps, pass them through
 * buildParams with the application context, and return Flowables that work on the io scheduler and
 * emit on the main thread, while getStatusFilters returns a fixed list of status labels.
 */
package com.alvetro.shoppingguide.page.detail.data;

import android.content.Context;

import com.alvetro.shoppingguide.page.detail.contract.ShareStatisticsContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Description: 分享统计数据
 */
public class ShareStatisticsRepository implements ShareStatisticsContract.Model {

    @Override
    public Flowable<BaseResult<ShareGoodsStatitasRespionse>> fetchStatistics(Context context) {
        HashMap<String, String> params = new HashMap<>();

        // Same as the other calls here: an empty map goes through buildParams, and the
        // application context is used rather than the caller's.
        return ApiHelper.INSTANCE
                .getStatistics(ParamsUtil.buildParams(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<BaseResult<ShareHistoryListResponse>> fetchHistory(Context context, String status, String date, int pageNo) {
        Map<String, String> requestParams = new HashMap<>();
        // The date and the status are sent exactly as passed, with no checking or formatting here.
        requestParams.put("date", date);
        requestParams.put("status", status);
        // Page numbers are written as plain decimal text, so a pageNo of 3 becomes "3"; the page
        // size is always sent as "10".
        requestParams.put("pageNo", String.format(Locale.CHINESE, "%d", pageNo));
        requestParams.put("pageSize", String.format(Locale.CHINESE, "%d", 10));

        return ApiHelper.INSTANCE
                .getShareHistory(ParamsUtil.buildParams(requestParams, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public List<String> getStatusFilters() {
        // A new list is built on every call, so a caller may change it without affecting later
        // calls; the first entry is the all-statuses option.
        List<String> statusFilter = new ArrayList<>();
        statusFilter.add("全部状态");
        statusFilter.add("已结算");
        statusFilter.add("已失效");
        statusFilter.add("已付款");
        statusFilter.add("已到账");
        return statusFilter;
    }
}
