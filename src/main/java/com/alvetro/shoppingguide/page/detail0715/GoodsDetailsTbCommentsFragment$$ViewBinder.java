/*
 * Connects GoodsDetailsTbCommentsFragment to its layout. bind finds five required views by
 * resource id and assigns them to the fragment's fields, casting every view except the top-bar
 * spacer to its declared type. unbind sets the same five fields to null so the fragment releases
 * them.
 */
package com.alvetro.shoppingguide.page.detail0715;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1384638.R;

public class GoodsDetailsTbCommentsFragment$$ViewBinder<T extends com.alvetro.shoppingguide.page.detail0715.GoodsDetailsTbCommentsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field description if its id is missing from the
        // source, so the layout must contain all five ids.
        view = finder.findRequiredView(source, R.id.view_top_bar_fix, "field 'view_top_bar_fix'");
        target.view_top_bar_fix = view;
        view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
        target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
        view = finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'");
        target.load_status_view = finder.castView(view, R.id.load_status_view, "field 'load_status_view'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    }

    /**
     * After this runs, every bound field is null, so no code may touch these views until bind is
     * called again.
     */
    @Override
    public void unbind(T target) {
        target.view_top_bar_fix = null;
        target.topBar = null;
        target.load_status_view = null;
        target.swipeToLoadLayout = null;
        target.swipeTarget = null;
    }
}
