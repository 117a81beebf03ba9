/*
 * Base activity that wires a presenter to its view. onCreate fixes the setup order, and onDestroy
 * tears down in the reverse direction so no callback reaches a dead screen. Two mechanisms end
 * async work: bindToLife cuts Flowables when destroyed emits, and addDisposable collects
 * subscriptions that are disposed on destroy. The loading hooks do nothing by default; errors go
 * to the log, and messages that are not empty become short toasts.
 */
package com.dtk.lib_base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dtk.lib_base.log.AppLogger;

import io.reactivex.FlowableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;

/**
 * Base of the MVP activities. Order in onCreate: getLayoutId (content view, @Bind fields bound),
 * createPresenter (attached to this view), initView, initData. On destroy: bindToLife stops
 * delivery, added disposables are disposed, the presenter is detached.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    private P presenter;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A BehaviorProcessor replays its last value, so a Flowable composed with bindToLife after
     * destruction ends at once.
     */
    private final BehaviorProcessor<Boolean> destroyed = BehaviorProcessor.create();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // createPresenter must not return null, because attachView is called on the result right
        // away.
        presenter = createPresenter();
        presenter.attachView(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Signals destroyed first, so takeUntil streams stop before the presenter is detached and
        // getView() turns null.
        destroyed.onNext(true);
        // clear() disposes the held disposables but keeps the container usable.
        disposables.clear();
        presenter.detachView();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected P getPresenter() {
        return presenter;
    }

    public Context getContext() {
        return this;
    }

    /** Disposed when the activity is destroyed. */
    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(Throwable e) {
        AppLogger.logError(getClass().getSimpleName() + " " + e);
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public <T> FlowableTransformer<T, T> bindToLife() {
        // takeUntil completes the stream and cancels the upstream subscription as soon as
        // destroyed emits.
        return upstream -> upstream.takeUntil(destroyed);
    }
}
