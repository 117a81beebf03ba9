package com.dtk.lib_base.mvp;

import io.reactivex.FlowableTransformer;

/**
 * What a presenter may ask of any MVP screen. BaseMvpActivity and BaseMvpFragment implement it;
 * the screens override what they show.
 */
public interface BaseView {

    void showLoading(String msg);

    void hideLoading();

    void showError(Throwable e);

    void showMessage(String msg);

    /**
     * Composed on a presenter's request: nothing is delivered once the view is destroyed.
     */
    <T> FlowableTransformer<T, T> bindToLife();
}
