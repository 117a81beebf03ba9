/*
 * Checks the two custom toasts through Robolectric's ShadowToast. ToastHelper skips empty or null
 * text and otherwise shows its own layout, and NewArrivalToast is placed at the top below the
 * status bar.
 */
package com.alvetro.shoppingguide.widget.toast;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.alvetro.shoppingguide.util.screen.ScreenUtil;
import com.dataoke.shoppingguide.app1384638.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ToastTest {

    @Test
    public void customToastShowsTextAndIgnoresEmptyText() {
        // the App has run CustomToast.init
        ToastHelper.showShort("");
        ToastHelper.showShort(null);
        // Neither the empty call nor the null call counts as a shown toast.
        assertEquals(0, ShadowToast.shownToastCount());
        ToastHelper.showShort("暂无筛选数据");
        assertEquals(1, ShadowToast.shownToastCount());
        // The text sits in the helper's custom view, not in a plain toast message.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom);
        assertEquals("暂无筛选数据", text.getText().toString());
    }

    @Test
    public void newArrivalToastIsPinnedBelowTheStatusBar() {
        Toast toast = NewArrivalToast.create(RuntimeEnvironment.getApplication(), "有新消息", Toast.LENGTH_SHORT);
        TextView text = toast.getView().findViewById(R.id.tv_toast_arrival);
        assertEquals("有新消息", text.getText().toString());
        assertEquals(Gravity.TOP, toast.getGravity());
        // The y offset is the status bar height plus 75dp in pixels, both taken from ScreenUtil.
        assertEquals(ScreenUtil.getStatusBarHeight() + ScreenUtil.dpToPx(75.0), toast.getYOffset());
    }
}
