/*
 * Wires the views of a GoodsDetailsNoDataFragment: bind looks up three required views in the
 * source by resource id and stores them in the fragment's fields, and unbind nulls the same three
 * fields so the fragment no longer holds them.
 */
package com.alvetro.shoppingguide.page.detail0715;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1384638.R;

public class GoodsDetailsNoDataFragment$$ViewBinder<T extends com.alvetro.shoppingguide.page.detail0715.GoodsDetailsNoDataFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_top_bar_fix, "field 'view_top_bar_fix'");
        target.view_top_bar_fix = view;
        view = finder.findRequiredView(source, R.id.recycler_rec_no_data, "field 'recyclerRecNoData'");
        // findRequiredView fails with the quoted field description when the id is missing;
        // castView then converts the plain View to the field's declared type.
        target.recyclerRecNoData = finder.castView(view, R.id.recycler_rec_no_data, "field 'recyclerRecNoData'");
        view = finder.findRequiredView(source, R.id.linear_detail_no_date_top_home, "field 'linearDetailNoDateTopHome'");
        target.linearDetailNoDateTopHome = finder.castView(view, R.id.linear_detail_no_date_top_home, "field 'linearDetailNoDateTopHome'");
    }

    @Override
    public void unbind(T target) {
        target.view_top_bar_fix = null;
        target.recyclerRecNoData = null;
        target.linearDetailNoDateTopHome = null;
    }
}
