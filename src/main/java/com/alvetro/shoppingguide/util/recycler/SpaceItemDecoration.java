/*
 * Gives every RecyclerView item the same bottom gap. The gap is converted from dp to pixels once
 * in the constructor and then applied in getItemOffsets.
 */
package com.alvetro.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.display.DensityUtil;

/**
 * 单列列表的条目间距：每个条目下方留 spaceDp。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    /**
     * @param type 列表类型（如 10016 每日半价），单列列表都按同样方式留间距
     */
    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        space = DensityUtil.dpToPx(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the gap falls between items and after the last one,
        // but never above the first.
        outRect.set(0, 0, 0, space);
    }
}
