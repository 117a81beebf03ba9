/*
 * Fills HomeWebColumnFragment's three @Bind fields from its layout and clears them in unbind. Each
 * id is looked up with findRequiredView, which throws when the id is absent, then cast to the
 * field's type; swipe_target here yields the ExtendedWebView.
 */
package com.alvetro.shoppingguide.page.index.home;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dataoke.shoppingguide.app1384638.R;

public class HomeWebColumnFragment$$ViewBinder<T extends HomeWebColumnFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
    target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'webviewColumn'");
    target.webviewColumn = finder.castView(view, R.id.swipe_target, "field 'webviewColumn'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all three lets the fragment drop its view references after onDestroyView.
    target.loadStatusView = null;
    target.mSwipeToLoadLayout = null;
    target.webviewColumn = null;
  }
}
