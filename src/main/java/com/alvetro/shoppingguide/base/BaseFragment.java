package com.alvetro.shoppingguide.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dtk.lib_base.mvp.LazyFragment;

/**
 * Base of the pager pages. Order: initPresenter (onCreate), createContentView (sets rootView; the
 * base binds the @Bind fields and sets isViewCreated), initData (the screen sets isPrepared and
 * calls lazyLoad itself), then onFragmentVisible if visible; later onFragmentVisible + lazyLoad /
 * onFragmentInvisible on each change (LazyFragment).
 */
public abstract class BaseFragment extends LazyFragment {
    protected View rootView;
    /** True from the content view's creation until onDestroyView. */
    protected boolean isViewCreated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        isViewCreated = true;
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
        isViewCreated = false;
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /** Inflates the page into rootView. */
    protected abstract void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void initPresenter() {
    }

    protected void initData() {
    }
}
