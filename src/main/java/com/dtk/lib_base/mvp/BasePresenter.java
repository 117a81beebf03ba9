package com.dtk.lib_base.mvp;

/**
 * Holds the view between attachView and detachView; the MVP bases attach it on create and detach
 * it on destroy.
 */
public class BasePresenter<V extends BaseView> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
