/*
 * Shows a share summary and a paged list of share records that can be filtered by status. initView
 * builds the radio filters and the list, and initData requests the summary and page 1. The
 * presenter hands each result back to showStatistics, showHistory or showHistoryError, along with
 * the page number it asked for. The fields status and pageNo hold the current filter and the last
 * page shown, and every later request reads them. Page 1 replaces the list and drives the loading,
 * empty and error screens, while later pages are appended.
 */
package com.alvetro.shoppingguide.page.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvetro.shoppingguide.page.detail.contract.ShareStatisticsContract;
import com.alvetro.shoppingguide.page.detail.presenter.ShareStatisticsPresenter;
import com.alvetro.shoppingguide.page.detail.util.OrderStatusUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_base.entity.ShareHistoryListResponse.ShareHistory;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;

import java.util.List;

/**
 * 分享统计页：合计、按状态筛选的分享记录（每页 10 条，滑到底加载下一页；第 1 页有加载、出错与无记录画面）。
 */
public class ShareStatisticsActivity extends BaseMvpActivity<ShareStatisticsPresenter>
        implements ShareStatisticsContract.View {
    /**
     * Filter labels from the presenter, in button order; the button with id i + 1 stands for the
     * label at index i, and statusLabel scans this list to turn a code back into its label.
     */
    private List<String> filters;
    /**
     * Status code of the checked filter, sent with every history request, load-more ones included.
     */
    private String status;
    /**
     * Last page shown, taken from the page number the presenter echoes back; load more asks for
     * pageNo + 1.
     */
    private int pageNo = 1;
    private BaseQuickAdapter<ShareHistory, BaseViewHolder> adapter;
    private LoadStatusView loadStatusView;

    public static Intent newIntent(Context context) {
        return new Intent(context, ShareStatisticsActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_statistics;
    }

    @Override
    protected ShareStatisticsPresenter createPresenter() {
        return new ShareStatisticsPresenter();
    }

    @Override
    protected void initView() {
        QMUITopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle(getString(R.string.share_statistics_title));
        topBar.getLeftBackButton().setOnClickListener(v -> finish());
        loadStatusView = findViewById(R.id.load_status_view);
        // Retry reloads page 1 of the current filter only; the summary is not requested again.
        loadStatusView.setRetryClickListener(v -> loadFirstPage());
        filters = getPresenter().getStatusFilters();
        // Starts on the first filter so that it matches the button that group.check(1) selects
        // below.
        status = OrderStatusUtil.toStatusCode(filters.get(0));
        RadioGroup group = findViewById(R.id.rg_status);
        for (int i = 0; i < filters.size(); i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1 so that id - 1 maps straight back to the filter index in the change
            // listener.
            button.setId(i + 1);
            button.setText(filters.get(i));
            group.addView(button);
        }
        // Checked before the listener is attached, so this first selection starts no request;
        // initData makes the first load.
        group.check(1);
        group.setOnCheckedChangeListener((g, id) -> {
            status = OrderStatusUtil.toStatusCode(filters.get(id - 1));
            loadFirstPage();
        });
        RecyclerView recyclerView = findViewById(R.id.rv_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ShareHistory, BaseViewHolder>(R.layout.item_share_history, null) {
            @Override
            protected void convert(BaseViewHolder helper, ShareHistory item) {
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_date, item.getDate())
                        .setText(R.id.tv_money, "¥" + item.getMoney())
                        .setText(R.id.tv_status, statusLabel(item.getStatus()));
            }
        };
        // The next page is asked for with the filter current at scroll time, and its rows arrive
        // through showHistory.
        adapter.setOnLoadMoreListener(() -> getPresenter().loadHistory(this, status, pageNo + 1), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getPresenter().loadStatistics(this);
        loadFirstPage();
    }

    /**
     * Shared by first load, retry and filter change: shows the loading screen, then asks for page
     * 1, which showHistory uses to replace the list.
     */
    private void loadFirstPage() {
        loadStatusView.showLoading();
        getPresenter().loadHistory(this, status, 1);
    }

    /** 状态码对应的筛选文字 */
    private String statusLabel(String code) {
        for (String label : filters) {
            if (OrderStatusUtil.toStatusCode(label).equals(code)) {
                return label;
            }
        }
        return "";
    }

    @Override
    public void showStatistics(ShareGoodsStatitasRespionse statistics) {
        ((TextView) findViewById(R.id.tv_order_count)).setText(getString(R.string.share_order_count, statistics.getOrder_count()));
        ((TextView) findViewById(R.id.tv_estimate_money)).setText(getString(R.string.share_estimate_money, statistics.getEstimate_money()));
        ((TextView) findViewById(R.id.tv_settle_money)).setText(getString(R.string.share_settle_money, statistics.getSettle_money()));
    }

    @Override
    public void showHistory(ShareHistoryListResponse history, int pageNo) {
        // Trusting the echoed page keeps pageNo right even when several requests are still in
        // flight.
        this.pageNo = pageNo;
        List<ShareHistory> list = history.getList();
        // Page 1 replaces the rows, so a filter change or retry drops the old list instead of
        // appending to it.
        if (pageNo == 1) {
            adapter.setNewData(list);
            if (list.isEmpty()) {
                loadStatusView.showEmpty();
            } else {
                loadStatusView.showContent();
            }
        } else {
            adapter.addData(list);
        }
        // A page shorter than 10 ends paging: 7 rows calls loadMoreEnd, while exactly 10 allows
        // one more request, which may return 0 rows and then end.
        if (list.size() < 10) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showHistoryError(Throwable e, int pageNo) {
        showError(e);
        // A failure on a later page keeps the rows already shown and only reports the error; only
        // page 1 switches to the error screen.
        if (pageNo == 1) {
            loadStatusView.showError();
        }
    }
}
