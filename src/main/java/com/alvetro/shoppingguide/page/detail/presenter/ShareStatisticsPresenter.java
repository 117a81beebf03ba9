/*
 * Passes share statistics requests from the view to ShareStatisticsRepository and sends the
 * results back. Each subscription is bound to the view's lifecycle, and history results carry the
 * page number the request used.
 */
package com.alvetro.shoppingguide.page.detail.presenter;

import android.content.Context;

import com.alvetro.shoppingguide.page.detail.contract.ShareStatisticsContract;
import com.alvetro.shoppingguide.page.detail.data.ShareStatisticsRepository;
import com.dtk.lib_base.mvp.BasePresenter;

import java.util.List;

/**
 * 分享统计：合计与按状态筛选的分享记录。
 */
public class ShareStatisticsPresenter extends BasePresenter<ShareStatisticsContract.View>
        implements ShareStatisticsContract.Presenter {

    private final ShareStatisticsRepository model = new ShareStatisticsRepository();

    /** 筛选项的文字，第一项为全部状态 */
    public List<String> getStatusFilters() {
        // The view builds its filter buttons from this list and reads index 0 as the starting
        // filter.
        return model.getStatusFilters();
    }

    @Override
    public void loadStatistics(Context context) {
        model.fetchStatistics(context)
                .compose(getView().bindToLife())
                .subscribe(result -> {
                    // A result without data is dropped silently, so the summary fields keep what
                    // they showed before.
                    if (result.getData() != null) {
                        getView().showStatistics(result.getData());
                    }
                }, e -> getView().showError(e));
    }

    @Override
    public void loadHistory(Context context, String status, int pageNo) {
        // Passes null as the date, so history is filtered by status only.
        model.fetchHistory(context, status, null, pageNo)
                .compose(getView().bindToLife())
                .subscribe(result -> {
                    if (result.getData() != null) {
                        // The requested pageNo is echoed back, so the view knows whether to
                        // replace or append.
                        getView().showHistory(result.getData(), pageNo);
                    }
                }, e -> getView().showHistoryError(e, pageNo));
    }
}
