/*
 * Builds a page that shows only a title: it sets one fixed layout, puts the subclass's title in
 * the top bar, and makes the bar's back button finish the activity.
 */
package com.alvetro.shoppingguide.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_view.topbar.QMUITopBar;

/**
 * 只显示标题的页面（登录、签到、消息、设置等）：标题栏带返回按钮。
 */
public abstract class TitlePageActivity extends AppCompatActivity {
    protected QMUITopBar topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_page);
        topBar = findViewById(R.id.top_bar);
        topBar.setTitle(getPageTitle());
        topBar.getLeftBackButton().setOnClickListener(v -> finish());
    }

    /**
     * Called once in onCreate, after the content view is set; the returned text becomes the top
     * bar title.
     */
    protected abstract String getPageTitle();
}
