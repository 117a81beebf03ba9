/*
 * Maps a scroll offset to a view's alpha by dividing it by FADE_DP in pixels and clamping the
 * result.
 */
package com.alvetro.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.dtk.lib_base.display.DensityUtil;

/**
 * 随滚动渐显：滚动距离从 0 到 FADE_DP 时，视图的透明度从 0 变到 1。
 */
public class ScrollAlphaHelper {
    private static final float FADE_DP = 120;

    public static void applyScrollAlpha(Context context, int t, int oldt, View view) {
        if (context == null || view == null || t == oldt) {
            return;
        }
        // Example on a 3x screen, where FADE_DP is 360 px: t = 180 gives 0.5, t = 500 clamps to 1,
        // and a negative t clamps to 0.
        float alpha = t / (float) DensityUtil.dpToPx(context, FADE_DP);
        view.setAlpha(Math.max(0f, Math.min(1f, alpha)));
    }
}
