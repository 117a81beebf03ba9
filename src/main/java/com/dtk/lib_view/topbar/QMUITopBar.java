/*
 * A title bar with a text back button fixed to the left edge and a title centred in the bar. The
 * bar attaches no click handling; callers get the button from getLeftBackButton and set their own
 * listener on it.
 */
package com.dtk.lib_view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回按钮，居中标题。
 */
public class QMUITopBar extends RelativeLayout {

    private final TextView backButton;
    private final TextView titleView;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new TextView(context);
        backButton.setText("返回");
        backButton.setGravity(Gravity.CENTER_VERTICAL);
        // Padding is in raw pixels, not dp, so its visible size varies with screen density.
        backButton.setPadding(24, 0, 24, 0);
        backButton.setTextColor(0xFF333333);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backButton, backParams);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centres the title in the whole bar, not in the space beside the button, so it stays at
        // mid-width whatever the button's width.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The only way to reach the button from outside the bar, for attaching a click listener.
     */
    public View getLeftBackButton() {
        return backButton;
    }
}
