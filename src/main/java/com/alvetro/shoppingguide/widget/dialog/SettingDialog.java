/*
 * Builds a two-button settings dialog with a title. The Builder stores a title, two message lines,
 * button labels and listeners, and create() wires the buttons, shows or hides each text view and
 * applies the cancel settings. Setters only record values, so their order doesn't matter, but they
 * must come before create() to be applied to the views. Both buttons report BUTTON_NEUTRAL to
 * their own listener, and neither click dismisses the dialog on its own.
 */
package com.alvetro.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1384638.R;

/**
 * Adds nothing to Dialog; the Builder does all setup.
 */
public class SettingDialog extends Dialog {

    public SettingDialog(Context context) {
        super(context);
    }

    public SettingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The dialog and its content view are made once in the constructor, so repeated create() calls
     * reconfigure and return that same dialog.
     */
    public static class Builder {

        private Context context;
        private SettingDialog dialog;
        private View contentView;
        private View customView;

        /**
         * dialog title text
         */
        private String title;

        /**
         * dialog message text
         */
        private String message1;

        /**
         * dialog message text
         */
        private String message2;

        /**
         * positive button
         */
        private String positiveText;
        /**
         * Read when the button is clicked, so it may be set even after create().
         */
        private DialogInterface.OnClickListener positiveListener;

        /**
         * negative button
         */
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        /**
         * 点击屏幕外围关闭对话框
         */
        private boolean cancelOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
            // The theme is fixed here, and the dialog exists before any setter runs.
            dialog = new SettingDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; the next line attaches it to the dialog.
            contentView = inflater.inflate(R.layout.layout_wg_dialog_norm_base, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage1(String message) {
            this.message1 = message;
            return this;
        }

        public Builder setMessage2(String message) {
            this.message2 = message;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public SettingDialog create() {
            // Unlike the text views, both buttons are always wired and never hidden here; only
            // their labels depend on the supplied text.
            contentView.findViewById(R.id.setting_dialog_negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });

            contentView.findViewById(R.id.setting_dialog_positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });

            // A null title is hidden with GONE, so it takes no space; an empty string still shows
            // an empty title line.
            TextView tv_dialog_title = contentView.findViewById(R.id.tv_dialog_title);
            if (title != null) {
                tv_dialog_title.setVisibility(View.VISIBLE);
                tv_dialog_title.setText(title);
            } else {
                tv_dialog_title.setVisibility(View.GONE);
            }

            // Messages follow the same rule as the title: null hides the line, and any other
            // string, even an empty one, shows it.
            TextView tv_message1 = contentView.findViewById(R.id.tv_message1);
            if (message1 != null) {
                tv_message1.setVisibility(View.VISIBLE);
                tv_message1.setText(message1);
            } else {
                tv_message1.setVisibility(View.GONE);
            }

            TextView tv_message2 = contentView.findViewById(R.id.tv_message2);
            if (message2 != null) {
                tv_message2.setVisibility(View.VISIBLE);
                tv_message2.setText(message2);
            } else {
                tv_message2.setVisibility(View.GONE);
            }

            // A null label keeps the button's text from the layout.
            if (positiveText != null) {
                ((Button) contentView.findViewById(R.id.setting_dialog_positiveButton)).setText(positiveText);
            }

            if (negativeText != null) {
                ((Button) contentView.findViewById(R.id.setting_dialog_negativeButton)).setText(negativeText);
            }

            applyConfig();
            return dialog;
        }

        private void applyConfig() {
            dialog.setContentView(contentView);
            // Back can always cancel the dialog; only outside taps follow cancelOnTouchOutside,
            // which defaults to true.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
    }
}
