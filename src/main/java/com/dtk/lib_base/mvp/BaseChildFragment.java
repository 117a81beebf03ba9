package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of IndexActivity's tab pages. Order: initPresenter (onCreate), initContentView (sets
 * rootView; the base then binds the @Bind fields), initData (the screen sets isPrepared and calls
 * lazyLoad itself), then onFragmentVisible if visible; later onFragmentVisible + lazyLoad /
 * onFragmentInvisible on each change (LazyFragment).
 */
public abstract class BaseChildFragment extends LazyFragment {
    protected View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        viewReady(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /** Inflates the page into rootView. */
    protected abstract void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void initPresenter() {
    }

    protected void initData() {
    }

    /**
     * IndexActivity asks the current tab about each key: true when the tab has dealt with it (or
     * it is not the back key), false lets the activity handle back itself.
     */
    public boolean consumesKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
}
