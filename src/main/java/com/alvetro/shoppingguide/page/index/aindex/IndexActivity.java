package com.alvetro.shoppingguide.page.index.aindex;

import android.support.v7.app.AppCompatActivity;

/**
 * 首页（启动页，由首页的开发者完成）。
 */
public class IndexActivity extends AppCompatActivity {
}
