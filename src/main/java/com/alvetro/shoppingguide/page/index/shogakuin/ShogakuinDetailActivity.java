/*
 * Shows one content item's detail text inside a load-status view. newIntent packs type, id and
 * title as extras. initView sets the title bar, back button and retry, and initData asks the
 * presenter for the detail, whose callbacks switch the status view between loading, content and
 * error.
 */
package com.alvetro.shoppingguide.page.index.shogakuin;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alvetro.shoppingguide.page.index.shogakuin.contract.ShogakuinDetailContract;
import com.alvetro.shoppingguide.page.index.shogakuin.presenter.ShogakuinDetailPresenterImpl;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;

/**
 * 内容详情：extras "type"、"id"、"title"；显示服务端给的详情文字。
 */
public class ShogakuinDetailActivity extends BaseMvpActivity<ShogakuinDetailPresenterImpl>
        implements ShogakuinDetailContract.ShogakuinDetailView {
    private LoadStatusView loadStatusView;

    public static Intent newIntent(Context context, int type, String id, String title) {
        return new Intent(context, ShogakuinDetailActivity.class)
                .putExtra("type", "" + type).putExtra("id", id).putExtra("title", title);
    }

    @Override
    protected ShogakuinDetailPresenterImpl createPresenter() {
        return new ShogakuinDetailPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shogakuin_detail;
    }

    @Override
    protected void initView() {
        QMUITopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.getLeftBackButton().setOnClickListener(v -> finish());
        loadStatusView = findViewById(R.id.load_status_view);
        // Retry reruns the whole request through initData.
        loadStatusView.setRetryClickListener(v -> initData());
    }

    @Override
    protected void initData() {
        getPresenter().loadDetail(this, Integer.parseInt(getIntent().getStringExtra("type")),
                getIntent().getStringExtra("id"));
    }

    @Override
    public void showLoading(String msg) {
        loadStatusView.showLoading();
    }

    @Override
    public void showDetail(String data) {
        ((TextView) findViewById(R.id.tv_detail)).setText(data);
        loadStatusView.showContent();
    }

    @Override
    public void showError(Throwable e) {
        // Keeps the base class error handling, then switches the status view to its error state.
        super.showError(e);
        loadStatusView.showError();
    }
}
