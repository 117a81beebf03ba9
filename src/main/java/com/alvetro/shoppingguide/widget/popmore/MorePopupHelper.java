/*
 * Builds a focusable popup with three text rows and shows it below an anchor view. show creates a
 * vertical list as the popup's content, then add appends one row per action. Each row dismisses
 * the popup before running its action, which starts an activity. The popup is returned so the
 * caller can dismiss it.
 */
package com.alvetro.shoppingguide.widget.popmore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvetro.shoppingguide.model.IntentGoodsDetailBean;
import com.alvetro.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.alvetro.shoppingguide.page.detail.GoodsShareActivity;
import com.alvetro.shoppingguide.page.index.aindex.IndexActivity;
import com.dtk.lib_base.display.DensityUtil;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 详情页标题栏“更多”弹窗：回到首页、评价问答、分享海报。每项一行，点后关闭弹窗。
 */
public class MorePopupHelper {

    public static PopupWindow show(Activity activity, IntentGoodsDetailBean goods, View anchor) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // The popup has a fixed 120-dp width and a height that wraps the rows. Focusable true lets
        // it take key events.
        PopupWindow popup = new PopupWindow(list, DensityUtil.dpToPx(activity, 120), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        add(popup, "首页", () -> {
            IntentDataBean home = new IntentDataBean();
            // The home entry travels as a serialized IntentDataBean under the key "intentBean".
            home.setUrl("HomePage");
            home.setType(-1);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", home);
            // CLEAR_TOP removes the activities above an existing IndexActivity in the task instead
            // of stacking another one.
            activity.startActivity(new Intent(activity, IndexActivity.class).putExtras(bundle)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        });
        // A null goods passes a null id on to the comments and share screens.
        add(popup, "评价问答", () -> activity.startActivity(
                GoodsDetailsCommentsActivity.newIntent(activity, goods == null ? null : goods.getId())));
        add(popup, "分享", () -> activity.startActivity(
                GoodsShareActivity.newIntent(activity, goods == null ? null : goods.getId())));
        // Both offsets are zero, and Gravity.END aligns the popup to the anchor's end edge.
        popup.showAsDropDown(anchor, 0, 0, Gravity.END);
        return popup;
    }

    private static void add(PopupWindow popup, String title, Runnable action) {
        // Rows are appended in call order, so the list reads home, comments, share.
        TextView item = new TextView(popup.getContentView().getContext());
        int pad = DensityUtil.dpToPx(item.getContext(), 12);
        item.setPadding(pad, pad, pad, pad);
        item.setTextColor(0xFF333333);
        item.setText(title);
        item.setOnClickListener(v -> {
            // Dismissing first means the popup is gone before the new activity starts.
            popup.dismiss();
            action.run();
        });
        ((LinearLayout) popup.getContentView()).addView(item);
    }
}
