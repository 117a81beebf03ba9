package com.alvetro.shoppingguide.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the activities that host fragment pages. Order in onCreate: intent is set, initExtras,
 * getLayoutId (content view, @Bind fields bound), initPresenter, initView, initListeners. On
 * destroy: onReleaseView. Clicks given to this activity arrive in onClick.
 */
public abstract class BaseFgActivity extends AppCompatActivity implements View.OnClickListener {
    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        initExtras();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        onReleaseView();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    /** Reads what the page needs from intent, before the content view is set. */
    protected void initExtras() {
    }

    public void initPresenter() {
    }

    public abstract void initView(Bundle savedInstanceState);

    protected void initListeners() {
    }

    /** The activity is being destroyed: let go of views and listeners. */
    protected void onReleaseView() {
    }

    @Override
    public void onClick(View v) {
    }
}
