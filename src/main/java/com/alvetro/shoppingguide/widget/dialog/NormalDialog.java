/*
 * Builds a reusable confirmation dialog from an inflated layout. The Builder collects an icon, two
 * message lines, two optional action buttons and two optional close buttons, then create() wires
 * the click handlers, fills the views and applies the cancel settings. Each setter only stores a
 * value and returns the builder, so setters may be called in any order before create(). Every
 * click handler reports BUTTON_NEUTRAL, so callers tell buttons apart by which listener fires
 * rather than by the which argument. No handler dismisses the dialog, so listeners must do that
 * themselves.
 */
package com.alvetro.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1384638.R;

/**
 * Adds no behaviour of its own; the Builder does all setup.
 */
public class NormalDialog extends Dialog {

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each Builder owns one dialog and one inflated view, both made in its constructor, so every
     * create() call on it returns that same dialog instance.
     */
    public static class Builder {
        private Context context;
        private NormalDialog dialog;
        private View contentView;
        private View customView;

        /**
         * dialog remind icon
         */
        private Integer iconRes;

        /**
         * dialog message text
         */
        private String message1;

        /**
         * Shown only when message1 is null, because the plain string takes precedence in create().
         */
        private SpannableString spannableMessage1;


        /**
         * dialog message text
         */
        private String message2;

        /**
         * Same precedence as the first line: used only when message2 is null.
         */
        private SpannableString spannableMessage2;

        /**
         * negative button
         */
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        /**
         * positive button
         */
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        /**
         * top close button
         */
        private DialogInterface.OnClickListener topCloseListener = null;

        /**
         * bottom close button
         */
        private DialogInterface.OnClickListener bottomCloseListener = null;

        /**
         * 点击屏幕外围关闭对话框
         */
        private boolean cancelOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
            // The theme is fixed here, and the dialog exists from construction, before any setter
            // runs.
            dialog = new NormalDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent so it can be attached to the dialog on the next line.
            contentView = inflater.inflate(R.layout.layout_wg_dialog_norm, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setTopCloseListener(DialogInterface.OnClickListener topCloseListener) {
            this.topCloseListener = topCloseListener;
            return this;
        }

        public Builder setBottomCloseListener(DialogInterface.OnClickListener bottomCloseListener) {
            this.bottomCloseListener = bottomCloseListener;
            return this;
        }

        public Builder setIconRes(Integer iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setMessage1(String message) {
            this.message1 = message;
            return this;
        }

        public Builder setSpannableMessage1(SpannableString message) {
            this.spannableMessage1 = message;
            return this;
        }

        public Builder setMessage2(String message) {
            this.message2 = message;
            return this;
        }

        public Builder setSpannableMessage2(SpannableString message) {
            this.spannableMessage2 = message;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public NormalDialog create() {
            // Handlers read the listener fields at click time, so a listener set after create()
            // still applies; the button itself becomes visible only when positiveText is
            // non-empty.
            contentView.findViewById(R.id.linear_dialog_norm_pos_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // BUTTON_NEUTRAL is passed for every button in this dialog, including this
                    // positive one.
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });

            contentView.findViewById(R.id.linear_dialog_norm_neg_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });

            // Close buttons are made visible only when a listener exists; otherwise they keep
            // whatever visibility the layout gives them.
            if (topCloseListener != null) {
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_top).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        topCloseListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }

            if (bottomCloseListener != null) {
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_bottom).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_bottom).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomCloseListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }

            if (iconRes != null) {
                ((ImageView) contentView.findViewById(R.id.img_dialog_norm_remind)).setBackgroundResource(iconRes);
            }

            // Plain text wins over styled text: if both are set the SpannableString is ignored,
            // and if neither is set the layout's own text stays.
            if (message1 != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message1)).setText(message1);
            } else if (spannableMessage1 != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message1)).setText(spannableMessage1);
            }

            if (message2 != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message2)).setText(message2);
            } else if (spannableMessage2 != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message2)).setText(spannableMessage2);
            }

            // TextUtils.isEmpty treats null and "" alike, so either one leaves the button at its
            // layout visibility.
            if (!TextUtils.isEmpty(negativeText)) {
                contentView.findViewById(R.id.linear_dialog_norm_neg_btn).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_neg_btn)).setText(negativeText);
            }

            if (!TextUtils.isEmpty(positiveText)) {
                contentView.findViewById(R.id.linear_dialog_norm_pos_btn).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_pos_btn)).setText(positiveText);
            }

            // Runs after the views are filled so the finished contentView becomes the dialog
            // content.
            applyConfig();
            return dialog;
        }

        private void applyConfig() {
            dialog.setContentView(contentView);
            // The back key can always cancel this dialog; only outside taps follow
            // cancelOnTouchOutside, which is true unless changed.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
    }
}
