/*
 * Loads a home web channel into the view's WebView and tracks, for each page load, whether an
 * error happened, so that onPageFinished hides the loading state only after an error-free load.
 * The failed flag is reset when a load starts, set by onReceivedError, and read when the load
 * finishes. init must run before loadData so these callbacks are in place.
 */
package com.alvetro.shoppingguide.page.index.home.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvetro.shoppingguide.page.index.home.WebColumnView;

public class WebColumnPresenterImpl implements WebColumnPresenter {
    private final WebColumnView view;
    /** 当前这次加载出过错：加载结束时不再显示内容。 */
    private boolean failed;

    public WebColumnPresenterImpl(WebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                failed = false;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                failed = true;
                view.showErrorMessage(description);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // The refresh spinner stops even when the load failed.
                view.getSwipeLayout().setRefreshing(false);
                if (!failed) {
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void updateView() {
        view.getWebView().onResume();
    }

    @Override
    public void loadData() {
        String url = view.getColumnParam();
        // The literal text "null" is treated like a missing address and shows the empty state.
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            view.getSwipeLayout().setRefreshing(false);
            view.showEmpty();
            return;
        }
        view.getWebView().loadUrl(url);
    }
}
