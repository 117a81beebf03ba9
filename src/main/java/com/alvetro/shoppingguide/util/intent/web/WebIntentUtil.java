/*
 * Builds a WebViewNativeActivity intent from the bean's URL and title and starts it from any
 * context.
 */
package com.alvetro.shoppingguide.util.intent.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alvetro.shoppingguide.page.web.WebViewNativeActivity;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 打开网页页面（WebViewNativeActivity）。
 */
public class WebIntentUtil {

    /**
     * @param showTitle  是否显示标题栏标题
     * @param eventRoute 统计路径，可为 null
     * @param bean       网址与标题
     */
    public static void openWebPage(Context context, boolean showTitle, String eventRoute, IntentDataBean bean) {
        // When showTitle is false, an empty title is passed in place of the bean's title.
        Intent intent = WebViewNativeActivity.newIntent(context, showTitle ? bean.getTitle() : "", bean.getUrl());
        // Android requires NEW_TASK to start an activity from a context that is not an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
