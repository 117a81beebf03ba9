/*
 * Writes the given page name under current_page in the private page_state preferences. apply saves
 * asynchronously.
 */
package com.alvetro.shoppingguide.util.helper.page;

import android.content.Context;

/**
 * 记录当前显示的页面（prefs "page_state" 的 "current_page"）：页面显示时写入页面名，离开时写入 ""。
 */
public class PageStateUtil {

    public static void update(Context context, String pageName) {
        context.getSharedPreferences("page_state", Context.MODE_PRIVATE).edit().putString("current_page", pageName).apply();
    }
}
