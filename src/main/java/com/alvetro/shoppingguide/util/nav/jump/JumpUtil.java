/*
 * Turns a JumpBean into a screen launch. jump_type picks the case, and jump_value and jump_title
 * fill the intent as that case needs. Goods go through GoodsDetailNav with pageName as the route;
 * every other case builds an intent and passes it to start. A null bean does nothing, and an
 * unknown type is only logged.
 */
package com.alvetro.shoppingguide.util.nav.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alvetro.shoppingguide.model.IntentGoodsDetailBean;
import com.alvetro.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.alvetro.shoppingguide.page.index.shogakuin.ShogakuinIntroActivity;
import com.alvetro.shoppingguide.page.index.shogakuin.ShogakuinListActivity;
import com.alvetro.shoppingguide.page.personal.fans.FansActivity;
import com.alvetro.shoppingguide.page.personal.invite.InviteActivity;
import com.alvetro.shoppingguide.page.brand.BrandActivity;
import com.alvetro.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.alvetro.shoppingguide.page.detail.ShareStatisticsActivity;
import com.alvetro.shoppingguide.util.nav.GoodsDetailNav;
import com.alvetro.shoppingguide.page.web.WebViewNativeActivity;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.log.AppLogger;

/**
 * 按 JumpBean 跳转：jump_type 决定页面，jump_value 为商品 id、网址或页面参数，jump_title 为页面标题。
 */
public class JumpUtil {
    /**
     * These are ten distinct codes, 1 through 10, compared against jump_type. They must stay
     * distinct, because duplicate case labels do not compile.
     */
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_WEB = 2;
    public static final int TYPE_SHOGAKUIN_LIST = 9;
    public static final int TYPE_SHOGAKUIN_INTRO = 10;
    public static final int TYPE_NINE_GATHER = 5;
    public static final int TYPE_BRAND = 3;
    public static final int TYPE_HALF_FARE = 4;
    public static final int TYPE_FANS = 6;
    public static final int TYPE_INVITE = 7;
    public static final int TYPE_SHARE_STATISTICS = 8;

    public static void jump(Context context, JumpBean jumpBean, String pageName) {
        if (jumpBean == null) {
            return;
        }
        AppLogger.logDebug("JumpUtil--" + pageName + "--type-->" + jumpBean.getJump_type());
        switch (jumpBean.getJump_type()) {
            case TYPE_GOODS:
                // Only the id is set on a new bean, and pageName becomes its route whenever
                // pageName is non-null.
                IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
                goods.setId(jumpBean.getJump_value());
                GoodsDetailNav.toGoodsDetail(context, goods, pageName);
                break;
            case TYPE_WEB:
                // jump_title is the page title and jump_value the address, in newIntent's order.
                start(context, WebViewNativeActivity.newIntent(context, jumpBean.getJump_title(), jumpBean.getJump_value()));
                break;
            case TYPE_SHOGAKUIN_LIST:
                // This newIntent takes the value first and the title second.
                start(context, ShogakuinListActivity.newIntent(context, jumpBean.getJump_value(), jumpBean.getJump_title()));
                break;
            case TYPE_SHOGAKUIN_INTRO:
                start(context, new Intent(context, ShogakuinIntroActivity.class));
                break;
            case TYPE_NINE_GATHER:
                // jump_title goes in as intent_title and jump_value as intent_tag.
                start(context, new Intent(context, NineGatherGoodsListActivity.class)
                        .putExtra("intent_title", jumpBean.getJump_title()).putExtra("intent_tag", jumpBean.getJump_value()));
                break;
            case TYPE_BRAND:
                // Only the title is passed here; jump_value is not read.
                start(context, new Intent(context, BrandActivity.class).putExtra("intent_title", jumpBean.getJump_title()));
                break;
            case TYPE_HALF_FARE:
                start(context, new Intent(context, HalfFareNewActivity.class).putExtra("intent_title", jumpBean.getJump_title()));
                break;
            case TYPE_FANS:
                // Fans, invite and share statistics open with their own newIntent and use no data
                // from the bean.
                start(context, FansActivity.newIntent(context));
                break;
            case TYPE_INVITE:
                start(context, InviteActivity.newIntent(context));
                break;
            case TYPE_SHARE_STATISTICS:
                start(context, ShareStatisticsActivity.newIntent(context));
                break;
            default:
                // Any other value, such as 0 or 11, is logged and opens no screen.
                AppLogger.logDebug("JumpUtil--unknown jump type-->" + jumpBean.getJump_type());
        }
    }

    /**
     * Used by every case except goods, which GoodsDetailNav starts under the same NEW_TASK rule.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
