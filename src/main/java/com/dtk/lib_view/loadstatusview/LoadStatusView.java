package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1384638.R;

/**
 * 加载状态视图：加载中、内容、空、错误（可重试）。
 * The children given in the layout are the content; the status layer (added here) lies over them.
 * Loading, empty and error hide the content and show the layer; content shows the content and hides
 * the layer; the init state (also the state after inflation) only hides the layer.
 */
public class LoadStatusView extends FrameLayout {

    private final LinearLayout statusLayout;
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView textView;
    private final TextView retryView;
    private int emptyIcon = R.drawable.view_ic_status_empty;
    private String emptyText = "暂无数据";

    public LoadStatusView(Context context) {
        this(context, null);
    }

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusLayout = new LinearLayout(context);
        statusLayout.setOrientation(LinearLayout.VERTICAL);
        statusLayout.setGravity(Gravity.CENTER);
        statusLayout.setBackgroundColor(Color.WHITE);
        statusLayout.setClickable(true);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        retryView = new TextView(context);
        retryView.setText("重新加载");
        retryView.setTextColor(Color.WHITE);
        retryView.setBackgroundColor(0xFFFF4B4B);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        retryView.setPadding(pad * 2, pad, pad * 2, pad);
        statusLayout.addView(progressBar);
        statusLayout.addView(imageView);
        statusLayout.addView(textView);
        statusLayout.addView(retryView);
        statusLayout.setVisibility(GONE);
        addView(statusLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the layout's children were added after the status layer: put the layer back on top
        bringChildToFront(statusLayout);
    }

    public void showInitState() {
        statusLayout.setVisibility(GONE);
    }

    public void showLoading() {
        showStatus(true, 0, null, false);
    }

    public void showContent() {
        setContentVisible(true);
        statusLayout.setVisibility(GONE);
    }

    public void showEmpty() {
        showStatus(false, emptyIcon, emptyText, false);
    }

    public void showError() {
        showStatus(false, R.drawable.view_ic_status_error, "网络不给力，请稍后重试", true);
    }

    /**
     * Icon and text the empty state shows from now on.
     */
    public void setEmptyContent(int iconRes, String text) {
        emptyIcon = iconRes;
        emptyText = text;
    }

    /**
     * Called when the retry button of the error state is clicked.
     */
    public void setRetryClickListener(OnClickListener listener) {
        retryView.setOnClickListener(listener);
    }

    private void showStatus(boolean loading, int iconRes, String text, boolean retry) {
        setContentVisible(false);
        statusLayout.setVisibility(VISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        imageView.setVisibility(iconRes != 0 ? VISIBLE : GONE);
        if (iconRes != 0) {
            imageView.setImageResource(iconRes);
        }
        textView.setVisibility(text != null ? VISIBLE : GONE);
        textView.setText(text);
        retryView.setVisibility(retry ? VISIBLE : GONE);
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != statusLayout) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }
}
