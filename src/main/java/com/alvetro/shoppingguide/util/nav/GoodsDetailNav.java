/*
 * Starts GoodsDetailActivity with the bean under the intentBean extra. When a route is given, it
 * is stamped onto the bean first.
 */
package com.alvetro.shoppingguide.util.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alvetro.shoppingguide.model.IntentGoodsDetailBean;
import com.alvetro.shoppingguide.page.detail0715.GoodsDetailActivity;

/**
 * 打开商品详情页。
 */
public class GoodsDetailNav {

    /**
     * @param eventRoute 统计路径，可为 null（为 null 时保留 bean 自带的路径）
     */
    public static void toGoodsDetail(Context context, IntentGoodsDetailBean bean, String eventRoute) {
        // This changes the caller's bean itself, so the route stays on it after the call.
        if (eventRoute != null) {
            bean.setEventRoute(eventRoute);
        }
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("intentBean", bean);
        // The same NEW_TASK rule as elsewhere: it is needed only when the context is not an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
