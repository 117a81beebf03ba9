/*
 * Dialog built through its nested Builder. The builder collects a title, a message, cancelability
 * and an optional confirm listener. create() inflates the tips layout, fills its two text views,
 * wires the confirm button and sets the content view. The dialog is returned unshown, so the
 * caller must call show(). Each create() call builds a new dialog from the builder's current
 * values.
 */
package com.alvetro.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1384638.R;

/**
 * 提示弹窗：标题、说明文字和一个确认按钮。
 */
public class TipsDialog extends Dialog {

    public TipsDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to true, so the back key can cancel the dialog unless this is set false.
         */
        private boolean cancelable = true;
        private String title;
        private CharSequence message;
        private DialogInterface.OnClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Called with BUTTON_POSITIVE when confirm is clicked; without one, confirm dismisses.
         */
        public Builder setConfirmListener(DialogInterface.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public TipsDialog create() {
            final TipsDialog dialog = new TipsDialog(context, R.style.AppUpdateInfoDialog);
            // A throwaway FrameLayout parent lets the root's layout params be built from its XML
            // attributes, while attachToRoot false keeps the view unattached.
            View contentView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_wg_dialog_tips, new FrameLayout(context), false);
            ((TextView) contentView.findViewById(R.id.tv_dialog_tips_title)).setText(title);
            ((TextView) contentView.findViewById(R.id.tv_dialog_tips_message)).setText(message);
            // The click reads confirmListener at click time, so a later setConfirmListener on the
            // same builder also reaches a dialog already built.
            contentView.findViewById(R.id.tv_dialog_tips_confirm).setOnClickListener(v -> {
                if (confirmListener != null) {
                    // When a listener is set, the dialog stays open and the listener must dismiss
                    // it.
                    confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.dismiss();
                }
            });
            // shown at the layout's own width (its params, which setContentView(view) alone drops)
            dialog.setContentView(contentView, contentView.getLayoutParams());
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
