/*
 * Base fragment that ties a presenter to a fragment whose view may be created and destroyed
 * several times. The presenter lives from onCreate to onDestroy, while viewDestroyed covers only
 * the current view: it fires in onDestroyView and is replaced in the next onCreateView, so
 * bindToLife ends streams per view. viewReady(true) lets LazyFragment call lazyLoad as soon as a
 * visible fragment's views are initialised.
 */
package com.dtk.lib_base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dtk.lib_base.log.AppLogger;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.processors.BehaviorProcessor;

/**
 * Base of the MVP fragments. Order: createPresenter (onCreate, attached to this view),
 * getLayoutId (inflated, @Bind fields bound), initViews, then onFragmentVisible + lazyLoad if
 * visible; later onFragmentVisible + lazyLoad / onFragmentInvisible on each change (LazyFragment);
 * release when the view is destroyed, the presenter detached on destroy.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends LazyFragment implements BaseView {
    /**
     * Set in onAttach; showMessage checks it for null, so messages sent before attach are dropped.
     */
    protected Context mContext;
    private P presenter;
    private BehaviorProcessor<Boolean> viewDestroyed = BehaviorProcessor.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A processor that has already emitted would end new streams at once, so a fresh one is
        // made when the view is created again.
        if (viewDestroyed.hasValue()) {
            viewDestroyed = BehaviorProcessor.create();
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        viewReady(true);
    }

    @Override
    public void onDestroyView() {
        // Emits before release and unbinding, so streams stop before the views they would touch
        // are gone.
        viewDestroyed.onNext(true);
        release();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches only here, so the presenter stays attached across view re-creations.
        presenter.detachView();
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initViews(View rootView);

    /** The view is being destroyed. */
    public void release() {
    }

    protected P getPresenter() {
        return presenter;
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
        if (mContext != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public <T> FlowableTransformer<T, T> bindToLife() {
        // Captures the processor of the current view: streams bound now stop when this view is
        // destroyed, not when a later one is.
        final Flowable<Boolean> end = viewDestroyed;
        return upstream -> upstream.takeUntil(end);
    }
}
