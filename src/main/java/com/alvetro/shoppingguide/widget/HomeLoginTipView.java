/*
 * Builds a dark translucent bar in code. A white tip text takes the spare width and a red login
 * button sits at the end. The button's click is handed to the caller through
 * setOnLoginClickListener.
 */
package com.alvetro.shoppingguide.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 首页底部登录提示条：提示文字和「去登录」按钮。
 */
public class HomeLoginTipView extends LinearLayout {

    private final TextView loginView;

    public HomeLoginTipView(Context context) {
        this(context, null);
    }

    public HomeLoginTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Alpha 0xCC keeps the black backdrop about 80% opaque.
        setBackgroundColor(0xCC000000);
        // Ten dp is converted to pixels here; the button uses half of it for its vertical padding.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView tipView = new TextView(context);
        tipView.setText("登录后查看更多优惠");
        tipView.setTextColor(Color.WHITE);
        // Width 0 with weight 1 lets the tip fill whatever space the button leaves, which pushes
        // the button to the end.
        addView(tipView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        loginView = new TextView(context);
        loginView.setText("去登录");
        loginView.setTextColor(Color.WHITE);
        loginView.setBackgroundColor(0xFFFF4B4B);
        loginView.setPadding(pad, pad / 2, pad, pad / 2);
        addView(loginView);
    }

    public void setOnLoginClickListener(OnClickListener listener) {
        loginView.setOnClickListener(listener);
    }
}
