/*
 * Checks GoodsShareActivity's poster templates with native graphics, so views have real sizes and
 * a saved bitmap can be decoded. Each test opens the page for one goods id from the stub API and
 * waits until the first poster's QR image has a drawable, which means the goods and share answers
 * have been applied. Goods 1001 has a coupon and bg1 has none, and that decides which price and
 * coupon views each poster shows. The tests read the activity's posters list and its fields one
 * and three directly. reset clears any failing request after each test.
 */
package com.alvetro.shoppingguide.page.detail;

import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvetro.shoppingguide.testing.StubApi;
import com.dataoke.shoppingguide.app1384638.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsShareActivityTest {

    @After
    public void reset() {
        StubApi.fail(null);
    }

    /**
     * Sleeps and idles the main looper up to 400 times, about 20 s, while done is false; it does
     * not fail on timeout, so callers assert afterwards. ShareStatisticsActivityTest uses it too.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static GoodsShareActivity open(String goodsId) throws InterruptedException {
        GoodsShareActivity activity = Robolectric.buildActivity(GoodsShareActivity.class,
                GoodsShareActivity.newIntent(RuntimeEnvironment.getApplication(), goodsId)).setup().get();
        // activity.one is checked first because it may be null until the poster fragment exists.
        waitFor(() -> activity.one != null && activity.one.getImgQrShare().getDrawable() != null);
        return activity;
    }

    private static String text(View poster, int id) {
        return ((TextView) poster.findViewById(id)).getText().toString();
    }

    private static int resId(View poster, int id) {
        // Returns the resource id a drawable was created from, so tests compare ids instead of
        // pixels.
        return shadowOf(((ImageView) poster.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void postersShowTheGoodsAndSavingDrawsAndRecordsTheTemplate() throws Exception {
        GoodsShareActivity activity = open("1001");
        View poster = activity.one.getView();
        assertEquals("券后价¥", text(poster, R.id.tv_price_pre));
        assertEquals("14.9", text(poster, R.id.tv_price));
        assertEquals("¥19.9", text(poster, R.id.tv_price_origin));
        assertEquals("5元券", text(poster, R.id.tv_coupon));
        assertEquals("7月31日前有效", text(poster, R.id.tv_limit_date));
        TextView name = poster.findViewById(R.id.tv_goods_name);
        // The goods name is expected to carry a span that indents the first line by 23 pixels and
        // the following lines by none.
        LeadingMarginSpan[] indent = ((Spanned) name.getText()).getSpans(0, name.length(), LeadingMarginSpan.class);
        assertEquals(23, indent[0].getLeadingMargin(true));
        assertEquals(0, indent[0].getLeadingMargin(false));
        assertEquals(View.VISIBLE, poster.findViewById(R.id.img_qr_share).getVisibility());

        ((RadioGroup) activity.findViewById(R.id.rg_template)).check(3);
        assertTrue(activity.three.isVisible());
        assertFalse(activity.one.isVisible());
        // Lets the template switch settle before saving.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "已保存（3张图片）".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已保存（3张图片）", ShadowToast.getTextOfLatestToast());
        // Exactly one file is expected in the image folder of external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "image").listFiles();
        assertEquals(1, saved.length);
        byte[] image = Files.readAllBytes(saved[0].toPath());
        // Decoding the saved bytes and matching poster three's view width shows the chosen
        // template was the one drawn.
        assertEquals(activity.three.getView().getWidth(), BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
    }

    @Test
    public void tmallGoodsWithCouponStrikesTheOriginalPrice() throws Exception {
        GoodsShareActivity activity = open("1001");
        // Every poster must show the goods, not just the poster on screen.
        for (Fragment poster : activity.posters) {
            View view = poster.getView();
            assertEquals(View.VISIBLE, view.findViewById(R.id.layout_coupon).getVisibility());
            // With a coupon, the original price is struck through.
            assertTrue((((TextView) view.findViewById(R.id.tv_price_origin)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            assertEquals(R.drawable.view_ic_tmall_tag_long, resId(view, R.id.img_goods_channel));
        }
    }

    @Test
    public void taobaoGoodsWithoutCouponShowsThePlainPrice() throws Exception {
        GoodsShareActivity activity = open("bg1");
        for (Fragment poster : activity.posters) {
            View view = poster.getView();
            // Without a coupon, the coupon layout keeps its space (INVISIBLE) while the original
            // price is removed (GONE).
            assertEquals(View.INVISIBLE, view.findViewById(R.id.layout_coupon).getVisibility());
            assertEquals(View.GONE, view.findViewById(R.id.tv_price_origin).getVisibility());
            assertTrue(text(view, R.id.tv_price_pre).startsWith("淘宝价"));
            assertEquals("59.9", text(view, R.id.tv_price));
            assertEquals(R.drawable.view_ic_taobao_tag_long, resId(view, R.id.img_goods_channel));
        }
    }

    @Test
    public void failedShareInfoShowsTheErrorQr() throws Exception {
        // Failing the share info request is expected to make every poster show the error QR image.
        StubApi.fail("share/info");
        GoodsShareActivity activity = open("1001");
        for (Fragment poster : activity.posters) {
            assertEquals(R.drawable.view_error_qr, resId(poster.getView(), R.id.img_qr_share));
        }
    }

    @Test
    public void qrSwitchHidesAndShowsTheQrWithItsTip() throws Exception {
        GoodsShareActivity activity = open("1001");
        CheckBox showQr = activity.findViewById(R.id.cb_show_qr);
        // Turns the switch off and then on; the QR drawable stays set both times, and only its
        // visibility and the tip's visibility change.
        for (boolean on : new boolean[]{false, true}) {
            showQr.setChecked(on);
            // Off maps to INVISIBLE, not GONE, so the poster keeps its layout.
            int expected = on ? View.VISIBLE : View.INVISIBLE;
            for (Fragment poster : activity.posters) {
                assertNotNull(((ImageView) poster.getView().findViewById(R.id.img_qr_share)).getDrawable());
                assertEquals(expected, poster.getView().findViewById(R.id.img_qr_share).getVisibility());
                assertEquals(expected, poster.getView().findViewById(R.id.tv_tip1).getVisibility());
            }
        }
    }
}
