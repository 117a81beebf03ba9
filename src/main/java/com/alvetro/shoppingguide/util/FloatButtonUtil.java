package com.alvetro.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表右下角悬浮按钮：滑动时显示“第几个/共几个”，停下时显示“回到顶部”。
 */
public class FloatButtonUtil {
    /** The float button shows once the list shows more than this many items. */
    public static final int SHOW_AFTER_POSITION = 5;

    /**
     * While the list moves (offset not 0) the count button shows; at rest the to-top button.
     */
    public static void toggleButtons(int verticalOffset, LinearLayout numButton, LinearLayout toTopButton) {
        boolean moving = verticalOffset != 0;
        numButton.setVisibility(moving ? View.VISIBLE : View.GONE);
        toTopButton.setVisibility(moving ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the float button past SHOW_AFTER_POSITION with the current position and the total ("0": unknown, left
     * blank); its to-top button scrolls the list back to the top and hides it.
     */
    public static void updateNumButton(int verticalOffset, String total, int currentPosition,
                                       final RelativeLayout floatButton, TextView currentView, TextView totalView,
                                       LinearLayout toTopButton, final RecyclerView recyclerView) {
        floatButton.setVisibility(currentPosition > SHOW_AFTER_POSITION ? View.VISIBLE : View.GONE);
        currentView.setText(String.valueOf(currentPosition));
        totalView.setText("0".equals(total) ? "" : total);
        toTopButton.setOnClickListener(v -> {
            recyclerView.scrollToPosition(0);
            floatButton.setVisibility(View.GONE);
        });
    }
}
