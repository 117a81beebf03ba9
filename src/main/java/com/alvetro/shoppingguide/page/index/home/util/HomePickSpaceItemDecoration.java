/*
 * Spaces the picked goods list by giving every item the same inset on all four sides.
 */
package com.alvetro.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.display.DensityUtil;

/**
 * 两列商品流的间距：每个条目四周各留半个间距，两列之间与列表两侧因此都是一个间距。
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        // Converts the gap to pixels once, then halves it with integer division. For example, 10
        // dp at density 1.5 is 15 px, so half is 7 and two neighbouring items end up 14 px apart.
        half = DensityUtil.dpToPx(context, spaceDp) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
