package com.alvetro.shoppingguide.page.index.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 首页网页频道的 WebView：开启 JavaScript 与 DOM 存储（频道页是 H5 页面），放在 SwipeToLoadLayout 里，
 * 页面滚到顶部时才可下拉刷新（canScrollVertically 由 WebView 自己回答）。
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
