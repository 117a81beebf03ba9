package com.alvetro.shoppingguide.util.screen;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸工具。init(Context) must run first (the Application does it).
 */
public class ScreenUtil {

    private static Context context;

    private ScreenUtil() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static int dpToPx(double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * The system status bar height in pixels, 0 where the system has none.
     */
    public static int getStatusBarHeight() {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
