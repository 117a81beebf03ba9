package com.dtk.lib_base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Visibility and lazy loading shared by BaseFragment, BaseChildFragment and BaseMvpFragment.
 * The fragment is visible while its pager hint is on and it is not hidden (tabs use hide/show).
 * onFragmentVisible + lazyLoad and onFragmentInvisible run on each change, but only once the
 * fragment's own base has set the view up: a change that comes earlier (a pager marks its page
 * before attaching it) is only recorded in isFragmentVisible and reported by viewReady.
 */
public abstract class LazyFragment extends Fragment {
    /** The host activity; null before onAttach and after onDetach. */
    protected Activity activity;
    /** Visible to the user now; kept up to date from attach on, also before the view exists. */
    protected boolean isFragmentVisible;
    /** Set by the screen once its views are ready for lazyLoad. */
    protected boolean isPrepared;
    private boolean viewReady;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        isFragmentVisible = getUserVisibleHint() && !isHidden();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    private void updateVisibility() {
        boolean visible = getUserVisibleHint() && !isHidden();
        if (visible == isFragmentVisible) {
            return;
        }
        isFragmentVisible = visible;
        if (!viewReady) {
            return;
        }
        if (visible) {
            onFragmentVisible();
            lazyLoad();
        } else {
            onFragmentInvisible();
        }
    }

    /**
     * Called by the bases after the screen's init hook: from here on changes are reported, and a
     * visible fragment gets onFragmentVisible now (and lazyLoad when withLazyLoad).
     */
    protected final void viewReady(boolean withLazyLoad) {
        viewReady = true;
        if (isFragmentVisible) {
            onFragmentVisible();
            if (withLazyLoad) {
                lazyLoad();
            }
        }
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        super.onDestroyView();
    }

    /** The fragment became visible (after its view was set up). */
    protected void onFragmentVisible() {
    }

    /** The fragment stopped being visible. */
    protected void onFragmentInvisible() {
    }

    /** Runs after onFragmentVisible; the screen checks isFragmentVisible and isPrepared. */
    protected void lazyLoad() {
    }

    /** An intent handed on by the host (IndexActivity.onNewIntent, a parent page). */
    public void onNewIntent(Intent intent) {
    }
}
