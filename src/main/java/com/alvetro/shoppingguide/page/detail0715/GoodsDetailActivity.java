/*
 * Loads a goods detail by the id taken from the intent and puts the matching fragment into
 * goods_detail_content. A result with no data gets the no-data fragment. A failed request shows an
 * error screen with retry, which runs the same load again. Pages pass clicks up through
 * handleClickEvent, which needs goodsDetail to be loaded first. Pending requests are kept in a
 * CompositeDisposable and cleared in onDestroy.
 */
package com.alvetro.shoppingguide.page.detail0715;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.alvetro.shoppingguide.model.IntentGoodsDetailBean;
import com.alvetro.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.alvetro.shoppingguide.page.detail0715.presenter.GoodsDetailTbPresenter;
import com.alvetro.shoppingguide.util.intent.web.WebIntentUtil;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.log.AppLogger;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品详情页：按 extra "intentBean"（IntentGoodsDetailBean）中的 id 取商品；找到时显示 GoodsDetailsTbFragment，
 * 商品不存在时显示 GoodsDetailsNoDataFragment，请求失败时可重试。返回键先收起打开的评论。
 */
public class GoodsDetailActivity extends AppCompatActivity {
    /**
     * The event name that pages send to handleClickEvent to open the coupon-buy page.
     */
    public static final String EVENT_COUPON_BUY = "btn_click_coupon_buy";

    private final CompositeDisposable disposables = new CompositeDisposable();
    private LoadStatusView loadStatusView;
    private IntentGoodsDetailBean intentBean;
    /**
     * Set only by a finished request; it stays null before that and after a result without data.
     */
    private GoodsDetailNewBean goodsDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        intentBean = (IntentGoodsDetailBean) getIntent().getSerializableExtra("intentBean");
        if (intentBean == null) {
            // A missing extra becomes an empty bean, so the code below never dereferences a null
            // intentBean.
            intentBean = new IntentGoodsDetailBean();
        }
        loadStatusView = findViewById(R.id.load_status_view);
        // Retry runs the same full load again, including the loading screen.
        loadStatusView.setRetryClickListener(v -> loadGoods());
        loadGoods();
    }

    private void loadGoods() {
        loadStatusView.showLoading();
        disposables.add(ApiHelper.INSTANCE.getGoodsDetail(GoodsDetailTbPresenter.params(this, "id", intentBean.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Runs for any result, with or without data, because both cases show a
                    // fragment.
                    loadStatusView.showContent();
                    goodsDetail = result.getData();
                    Fragment page = goodsDetail == null ? GoodsDetailsNoDataFragment.newInstance()
                            : GoodsDetailsTbFragment.newInstance(intentBean, goodsDetail);
                    // Allows state loss because the result can arrive after the activity has saved
                    // its state, where a plain commit would throw.
                    getSupportFragmentManager().beginTransaction().replace(R.id.goods_detail_content, page).commitAllowingStateLoss();
                }, e -> {
                    AppLogger.logError("GoodsDetailActivity " + e);
                    loadStatusView.showError();
                }));
    }

    /** Clicks the pages hand up: EVENT_COUPON_BUY opens the goods' coupon/buy address. */
    public void handleClickEvent(String event) {
        // Ignored until a detail has loaded, since the address comes from goodsDetail.
        if (EVENT_COUPON_BUY.equals(event) && goodsDetail != null) {
            IntentDataBean bean = new IntentDataBean();
            bean.setUrl(goodsDetail.getUrl());
            bean.setTitle("领券购买");
            WebIntentUtil.openWebPage(this, true, intentBean.getEventRoute(), bean);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.goods_detail_content);
        // hideCommentsIfShown returns true when it closed the comments, and the back press ends
        // there; otherwise the activity handles it normally.
        if (page instanceof GoodsDetailsTbFragment && ((GoodsDetailsTbFragment) page).hideCommentsIfShown()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops pending requests so that a late result cannot touch views of a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }
}
