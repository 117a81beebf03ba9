/*
 * Shows a web page in the layout's web_view. newIntent puts the title and address extras,
 * getPageTitle returns the title, and onCreate loads the address. A plain WebViewClient keeps link
 * navigation inside this WebView instead of handing it to another app.
 */
package com.alvetro.shoppingguide.page.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvetro.shoppingguide.base.TitlePageActivity;
import com.dataoke.shoppingguide.app1384638.R;

/**
 * 网页页面：标题 intent_title，地址 intent_webview_address（intent_type 为来源类型）。
 */
public class WebViewNativeActivity extends TitlePageActivity {

    public static Intent newIntent(Context context, String title, String address) {
        Intent intent = new Intent(context, WebViewNativeActivity.class);
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_webview_address", address);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = findViewById(R.id.web_view);
        webView.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("intent_webview_address"));
    }

    @Override
    protected String getPageTitle() {
        // May be empty, because WebIntentUtil passes "" when the title is not to be shown.
        return getIntent().getStringExtra("intent_title");
    }
}
