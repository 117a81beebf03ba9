/*
 * One shared toast with a custom layout for the whole process. init inflates the view and creates
 * the Toast, and every later show call reuses it, replacing its text and duration. init must run
 * before any show or cancel call.
 */
package com.alvetro.shoppingguide.widget.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1384638.R;

/**
 * 自定义吐司
 */
public class CustomToast {

    private TextView textView;
    private Toast toast;

    private CustomToast() {
    }

    private static class InstanceHolder {
        /**
         * Created on the first getInstance call through class initialization, which the JVM
         * performs exactly once.
         */
        private final static CustomToast INSTANCE = new CustomToast();
    }

    public static CustomToast getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Context context) {
        View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast_custom, null);
        textView = toastView.findViewById(R.id.tv_toast_custom);
        // A later init replaces both the toast and the text view, so the views from the newest
        // context are used.
        toast = new Toast(context);
        toast.setView(toastView);
    }

    public void showText(CharSequence charSequence, int duration) {
        // Null or empty text shows nothing and leaves the current toast untouched.
        if (!TextUtils.isEmpty(charSequence)) {
            textView.setText(charSequence);
            toast.setDuration(duration);
            toast.show();
        }
    }

    public void showResId(int resId, int duration) {
        textView.setText(resId);
        toast.setDuration(duration);
        toast.show();
    }

    public void cancelToast() {
        toast.cancel();
    }
}
