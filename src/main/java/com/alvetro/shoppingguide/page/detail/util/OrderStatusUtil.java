/*
 * Converts between the order status labels shown in the UI and status codes, with one static
 * method for each direction.
 */
package com.alvetro.shoppingguide.page.detail.util;

import android.text.TextUtils;

public class OrderStatusUtil {

    //-->状态码
    public static String toStatusCode(String text) {
        // Null or empty input, and any label outside the five cases, return this initial value
        // unchanged.
        String result = "";
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        // Matching uses exact string equality, so a label with extra spaces falls through to
        // default.
        switch (text) {
            case "全部状态":
                result = "ALL";
                break;
            case "已失效":
                result = "HAS_LOSE_EFFICACY";
                break;
            case "已付款":
                result = "HAS_PAID";
                break;
            case "已到账":
                result = "HAS_ARRIVE";
                break;
            case "已结算":
                result = "HAS_ACCOUNT";
                break;
            default:
                break;
        }
        return result;
    }

    //-->文字的映射
    public static String toStatusText(String status, boolean isTmall) {
        String result = "";
        if (TextUtils.isEmpty(status)) {
            return result;
        }

        // A switch on a null String would throw, which the empty check above prevents.
        switch (status) {
            case "ALL":
                result = "";
                break;
            case "HAS_LOSE_EFFICACY":
                // Only the lost-efficacy status depends on isTmall, which picks between two
                // different texts.
                result = isTmall ? "--" : "";
                break;
            case "HAS_PAID":
                result = "";
                break;
            case "HAS_ARRIVE":
                result = "";
                break;
            case "HAS_ACCOUNT":
                result = "";
                break;
            default:
                break;
        }
        return result;
    }

}
