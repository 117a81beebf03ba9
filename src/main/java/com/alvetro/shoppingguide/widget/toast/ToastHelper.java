/*
 * Static shortcuts over the shared CustomToast, so CustomToast.init must have run before any of
 * these is called.
 */
package com.alvetro.shoppingguide.widget.toast;

import android.widget.Toast;

/**
 * 吐司帮助类（自定义吐司）
 */
public class ToastHelper {
    private ToastHelper() {
    }

    /**
     * A null or empty message is ignored by the shared toast.
     */
    public static void showShort(String message) {
        CustomToast.getInstance().showText(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        CustomToast.getInstance().showText(message, Toast.LENGTH_LONG);
    }

    public static void show(String message, int duration) {
        CustomToast.getInstance().showText(message, duration);
    }

    /**
     * Unlike text, resource ids are shown without any emptiness check.
     */
    public static void showResId(int resId) {
        CustomToast.getInstance().showResId(resId, Toast.LENGTH_SHORT);
    }

    public static void showResIdLong(int resId) {
        CustomToast.getInstance().showResId(resId, Toast.LENGTH_LONG);
    }

    public static void showResIdWithDuration(int resId, int duration) {
        CustomToast.getInstance().showResId(resId, duration);
    }

    /**
     * Cancels the one shared toast, whichever call showed it.
     */
    public static void cancel() {
        CustomToast.getInstance().cancelToast();
    }
}
