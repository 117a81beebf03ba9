/*
 * Builds a notification toast from a custom layout and pins it near the top of the screen.
 */
package com.alvetro.shoppingguide.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.util.screen.ScreenUtil;

/**
 * 最新通知吐司
 */
public class NewArrivalToast extends Toast {
    public NewArrivalToast(Context context) {
        super(context);
    }

    /**
     * Returns a plain Toast rather than this subclass, placed at the top with a vertical offset of
     * the status bar height plus 75 dp converted to pixels, so it sits below the status bar. The
     * caller still has to call show().
     */
    public static Toast create(Context context, CharSequence text, int toastLength) {
        Toast toast = new Toast(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastView = layoutInflater.inflate(R.layout.layout_toast_news_arrival, null);
        TextView textView = toastView.findViewById(R.id.tv_toast_arrival);
        textView.setText(text);
        toast.setView(toastView);
        toast.setDuration(toastLength);
        toast.setGravity(Gravity.TOP, 0, ScreenUtil.getStatusBarHeight() + ScreenUtil.dpToPx(75.0));
        return toast;
    }
}
