package com.alvetro.shoppingguide.common.page;

import com.dtk.lib_base.log.AppLogger;

/**
 * The id of the page being shown, for statistics (recorded in the log only).
 */
public class PageTracker {
    private static String pageId = "-1";

    public static void setPageId(String id) {
        pageId = id;
        AppLogger.logDebug("page id: " + pageId);
    }
}
