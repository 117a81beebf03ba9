/*
 * Lists content items of one type in pages with load-more. initView parses the type, builds the
 * list and wires taps and load-more. Every request goes through load, which records the requested
 * page before calling the presenter, so the view callbacks can tell a first page from a later one.
 */
package com.alvetro.shoppingguide.page.index.shogakuin;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alvetro.shoppingguide.page.index.shogakuin.adapter.ShogakuinAdapter;
import com.alvetro.shoppingguide.page.index.shogakuin.contract.ShogakuinContract;
import com.alvetro.shoppingguide.page.index.shogakuin.presenter.ShogakuinListPresenterImpl;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.ShogakuinEntity;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容列表：extras "type"（内容类型）与 "title"；点一项打开其详情；滑到底加载下一页（每页 20 条）。
 */
public class ShogakuinListActivity extends BaseMvpActivity<ShogakuinListPresenterImpl>
        implements ShogakuinContract.ShogakuinListView {
    private ShogakuinAdapter adapter;
    private LoadStatusView loadStatusView;
    private int type;
    /**
     * Page of the request in flight, set before the call; showLoading, showShogakuins and
     * showError branch on it.
     */
    private int page = 1;

    public static Intent newIntent(Context context, String type, String title) {
        return new Intent(context, ShogakuinListActivity.class).putExtra("type", type).putExtra("title", title);
    }

    @Override
    protected ShogakuinListPresenterImpl createPresenter() {
        return new ShogakuinListPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shogakuin_list;
    }

    @Override
    protected void initView() {
        // The type extra must be integer text; it is parsed once here and reused for every request
        // and detail intent.
        type = Integer.parseInt(getIntent().getStringExtra("type"));
        QMUITopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.getLeftBackButton().setOnClickListener(v -> finish());
        loadStatusView = findViewById(R.id.load_status_view);
        loadStatusView.setRetryClickListener(v -> initData());
        RecyclerView recyclerView = findViewById(R.id.rv_shogakuin);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShogakuinAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((a, v, position) -> {
            ShogakuinEntity item = (ShogakuinEntity) a.getItem(position);
            // The detail opens with this list's type and the item's id and title.
            startActivity(ShogakuinDetailActivity.newIntent(this, type, item.getId(), item.getTitle()));
        });
        // Loads the page after the one last requested.
        adapter.setOnLoadMoreListener(() -> load(page + 1), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        load(1);
    }

    private void load(int page) {
        this.page = page;
        getPresenter().loadShogakuins(this, type, page);
    }

    /** 加载与出错画面只属于第 1 页；后面的页不遮住已有的列表 */
    @Override
    public void showLoading(String msg) {
        if (page == 1) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void showShogakuins(List<ShogakuinEntity> data) {
        if (page == 1) {
            adapter.setNewData(data);
            if (data.isEmpty()) {
                loadStatusView.showEmpty();
            } else {
                loadStatusView.showContent();
            }
        } else {
            adapter.addData(data);
        }
        // A page shorter than 20 ends load-more; e.g. 20 items keep it open, 7 end it, and a full
        // last page is followed by one more request that returns fewer and ends it.
        if (data.size() < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        if (page == 1) {
            loadStatusView.showError();
        }
    }
}
