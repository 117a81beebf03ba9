/*
 * Empty LinearLayout (horizontal by default) with the two standard view constructors; it adds no
 * children or behaviour of its own.
 */
package com.alvetro.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 商品列表的排序栏（HomeColumnListView 声明它；目前没有页面使用排序栏）。
 */
public class GoodsListOrderByView extends LinearLayout {

    public GoodsListOrderByView(Context context) {
        super(context);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
