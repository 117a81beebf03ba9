/*
 * Flexbox layout manager that wraps items into rows but reports that it cannot scroll vertically,
 * so a RecyclerView using it does no vertical scrolling of its own.
 */
package com.alvetro.shoppingguide.util;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * 评论头部标签用的流式布局：不自己纵向滚动（列表在评论列表的头部里，单行时只露出第一行）。
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
