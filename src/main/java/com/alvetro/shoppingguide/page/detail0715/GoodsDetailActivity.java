package com.alvetro.shoppingguide.page.detail0715;

import android.support.v7.app.AppCompatActivity;

/**
 * 商品详情页（由商品详情的开发者完成）。
 */
public class GoodsDetailActivity extends AppCompatActivity {
}
