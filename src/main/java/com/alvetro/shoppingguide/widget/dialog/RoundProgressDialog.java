/*
 * Centered progress dialog with a numbered round bar and a message line, built through the static
 * create(). create() stores the newest dialog in a static field that the view lookups and the
 * back-key handler both use. setProgress and setMessage write to views found in that dialog, and
 * those views are looked up again whenever window focus changes. An optional back-key handler
 * finishes the host activity on a second back press within two seconds.
 */
package com.alvetro.shoppingguide.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.widget.RoundProgressBarWidthNumber;

public class RoundProgressDialog extends Dialog {

    /**
     * Overwritten by each create() call, so it refers to the most recently created dialog.
     */
    private static RoundProgressDialog instance = null;
    private TextView messageView;
    private RoundProgressBarWidthNumber progressBar;
    private long lastBackPressTime;

    public RoundProgressDialog(Context context) {
        super(context);
    }

    public RoundProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static RoundProgressDialog create(Context context) {
        instance = new RoundProgressDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.layout_wg_dialog_custom_round_bar);
        instance.initProgressBar();
        instance.initMessageView();
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        return instance;
    }

    public void setBackKeyListener(final Activity activity) {
        instance.setOnKeyListener((dialog, keyCode, event) -> {
            boolean callbackValue = false;
            // Only key-down events count, so each press is measured once rather than again on
            // key-up.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && instance.isShowing()) {
                long currentTime = System.currentTimeMillis();
                // Example: the first press at 10000 ms stores that time and returns false, and a
                // press at 11500 ms is 1500 ms later (at most 2000), so the activity finishes and
                // the event is consumed. Because lastBackPressTime starts at 0, the very first
                // press never finishes the activity.
                if (currentTime - lastBackPressTime <= 2000) {
                    activity.finish();
                    callbackValue = true;
                } else {
                    lastBackPressTime = currentTime;
                }
            }
            return callbackValue;
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) {
            return;
        }
        initProgressBar();
        initMessageView();
    }

    @Override
    public void cancel() {
        // Dismisses through the override below first, then lets the base cancel run.
        dismiss();
        super.cancel();
    }

    @Override
    public void dismiss() {
        try {
            // Any exception thrown while dismissing is caught and dropped, so callers never see
            // it.
            super.dismiss();
        } catch (Exception e) {
        }
    }

    private void initProgressBar() {
        progressBar = instance.findViewById(R.id.progress_dialog_progress);
    }

    public void setProgress(int progress) {
        // Forces the bar visible on every update before setting the value.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    private void initMessageView() {
        messageView = instance.findViewById(R.id.progress_dialog_message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
