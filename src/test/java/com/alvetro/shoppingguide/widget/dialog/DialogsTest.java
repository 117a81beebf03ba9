/*
 * Builds each custom dialog on a plain Robolectric activity, shows it, and checks three things:
 * the texts its builder set, which parts it hides, and that its buttons call the listeners given.
 * The clicks list collects listener names in call order, so each test asserts both which listeners
 * fired and in what sequence. The round progress test also checks that the dialog accepts progress
 * and a message before it is shown, and that back presses reach the activity through
 * setBackKeyListener.
 */
package com.alvetro.shoppingguide.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1384638.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit creates a new instance per test, so each test gets a fresh activity and an empty
     * clicks list.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> clicks = new ArrayList<>();

    /**
     * Returns a listener that appends the name to clicks, whatever dialog or button index it
     * receives.
     */
    private DialogInterface.OnClickListener record(String name) {
        return (dialog, which) -> clicks.add(name);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void normalDialogShowsTextsAndReportsClicks() {
        NormalDialog dialog = new NormalDialog.Builder(activity)
                .setMessage1("确定退出？").setMessage2("退出后需重新登录")
                .setNegativeText("取消").setNegativeListener(record("neg"))
                .setPositiveText("退出").setPositiveListener(record("pos"))
                .setTopCloseListener(record("close"))
                .create();
        dialog.show();
        assertEquals("确定退出？", text(dialog, R.id.tv_dialog_norm_message1));
        assertEquals("退出后需重新登录", text(dialog, R.id.tv_dialog_norm_message2));
        assertEquals("退出", text(dialog, R.id.tv_dialog_norm_pos_btn));
        // With only a top close listener given, the bottom close row is gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_dialog_norm_close_btn_bottom).getVisibility());
        dialog.findViewById(R.id.linear_dialog_norm_neg_btn).performClick();
        dialog.findViewById(R.id.linear_dialog_norm_pos_btn).performClick();
        dialog.findViewById(R.id.linear_dialog_norm_close_btn_top).performClick();
        assertEquals("[neg, pos, close]", clicks.toString());
    }

    @Test
    public void settingDialogHidesMissingTextsAndReportsClicks() {
        SettingDialog dialog = new SettingDialog.Builder(activity)
                .setTitle("提示").setMessage1("是否清除缓存？")
                .setPositiveText("清除").setPositiveListener(record("pos"))
                .setNegativeListener(record("neg"))
                .create();
        dialog.show();
        assertEquals("提示", text(dialog, R.id.tv_dialog_title));
        // No second message was set, so its view is gone. The negative button still shows 取消
        // though no negative text was given.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_message2).getVisibility());
        assertEquals("清除", text(dialog, R.id.setting_dialog_positiveButton));
        assertEquals("取消", text(dialog, R.id.setting_dialog_negativeButton));
        dialog.findViewById(R.id.setting_dialog_positiveButton).performClick();
        dialog.findViewById(R.id.setting_dialog_negativeButton).performClick();
        assertEquals("[pos, neg]", clicks.toString());
    }

    @Test
    public void spannableDialogShowsSpannableMessageAndReportsClicks() {
        SpannableDialog dialog = new SpannableDialog.Builder(activity)
                .setSpannableMessage1(new SpannableString("已复制"))
                .setPositiveText("去粘贴").setPositiveListener(record("pos"))
                .setBottomCloseListener(record("close"))
                .create();
        dialog.show();
        assertEquals("已复制", text(dialog, R.id.tv_dialog_norm_message1));
        // No negative text or listener was set, so the negative button is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_dialog_norm_neg_btn).getVisibility());
        dialog.findViewById(R.id.linear_dialog_norm_pos_btn).performClick();
        dialog.findViewById(R.id.linear_dialog_norm_close_btn_bottom).performClick();
        assertEquals("[pos, close]", clicks.toString());
    }

    @Test
    public void roundProgressDialogTakesProgressBeforeShownAndFinishesOnlyOnSecondBack() {
        RoundProgressDialog dialog = RoundProgressDialog.create(activity);
        // Progress and message are set before show, and the message view already holds the text.
        dialog.setProgress(40);
        dialog.setMessage("下载中");
        assertEquals("下载中", text(dialog, R.id.progress_dialog_message));
        dialog.setCancelable(false);
        dialog.setBackKeyListener(activity);
        dialog.show();
        // Because the dialog is not cancelable, the first back press leaves the activity running
        // and the second finishes it.
        pressBack(dialog);
        assertFalse(activity.isFinishing());
        pressBack(dialog);
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends a full down and up pair, since the back key is commonly acted on at key up.
     */
    private static void pressBack(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
