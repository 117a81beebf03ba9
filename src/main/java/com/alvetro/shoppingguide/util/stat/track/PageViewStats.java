package com.alvetro.shoppingguide.util.stat.track;

import android.content.Context;

import com.dtk.lib_base.log.AppLogger;

/**
 * Page-view statistics: recorded in the log only, nothing is sent.
 */
public class PageViewStats {

    public static void recordPageView(Context context, String pageName) {
        AppLogger.log("page view: " + pageName);
    }
}
