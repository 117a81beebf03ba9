/*
 * Fills IndexPostThingsFragment's five view fields by id from the inflated layout and links the
 * img_tip click to onTip; unbind clears the same five fields. findRequiredView throws, quoting the
 * given field text, if an id is missing from the layout, and castView reports a wrong view type
 * with the same text.
 */
package com.alvetro.shoppingguide.page.index.things;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app1384638.R;

public class IndexPostThingsFragment$$ViewBinder<T extends IndexPostThingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_indicator, "field 'mainIndicator'");
    target.mainIndicator = finder.castView(view, R.id.main_indicator, "field 'mainIndicator'");
    view = finder.findRequiredView(source, R.id.img_tip, "field 'imgTip' and method 'onTip'");
    target.imgTip = finder.castView(view, R.id.img_tip, "field 'imgTip'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a fast double tap calls onTip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTip();
      }
    });
    view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
    target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
    view = finder.findRequiredView(source, R.id.layoyt_main_indicator, "field 'layoyt_main_indicator'");
    target.layoyt_main_indicator = finder.castView(view, R.id.layoyt_main_indicator, "field 'layoyt_main_indicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields bind set, which drops the fragment's references to the old views.
    target.mainIndicator = null;
    target.imgTip = null;
    target.loadStatusView = null;
    target.layoyt_main_indicator = null;
    target.viewpager = null;
  }
}
