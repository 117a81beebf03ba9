package com.alvetro.shoppingguide.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base activity. Order in onCreate: intent is set, initPageTag, getLayoutId (content view, @Bind
 * fields bound), initPresenter, initView, initData. On destroy the disposables added to
 * lifecycleProvider are disposed. Clicks given to this activity arrive in onClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Intent intent;
    protected String pageTag;
    /** Presenters add their subscriptions here; all are disposed when the activity is destroyed. */
    protected CompositeDisposable lifecycleProvider = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        initPageTag();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        lifecycleProvider.clear();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    /** Sets pageTag, e.g. from the intent. */
    protected void initPageTag() {
    }

    public void initPresenter() {
    }

    public abstract void initView(Bundle savedInstanceState);

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
