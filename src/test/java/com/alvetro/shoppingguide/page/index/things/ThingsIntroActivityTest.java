/*
 * Drives the first-run things intro screen under Robolectric. Each test builds the activity, taps
 * views and then checks three things: which mipmap the image shows, whether the activity is
 * finishing, and whether the intro-shown preference was set. The main looper is idled between taps
 * and after each test so that click handling accepts the next click.
 */
package com.alvetro.shoppingguide.page.index.things;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.alvetro.shoppingguide.cache.prefs.ThingsIntroPrefs;
import com.dataoke.shoppingguide.app1384638.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThingsIntroActivityTest {

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle(); // butterknife's click debounce is static: let it re-enable
    }

    /**
     * Reads back the resource id the shadow drawable was created from, so the shown image can be
     * compared with R.mipmap ids instead of with Drawable instances.
     */
    private static int shownImage(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheThreeImagesOnePerTapThenFinishesAndRecordsItWasShown() {
        assertFalse(ThingsIntroPrefs.isIntroShown());
        ThingsIntroActivity intro = Robolectric.setupActivity(ThingsIntroActivity.class);
        // Setting up the activity alone marks the intro as shown, before any tap.
        assertTrue(ThingsIntroPrefs.isIntroShown());
        ImageView image = intro.findViewById(R.id.img_intross);
        int[] expected = {R.mipmap.bg_intro_thing1, R.mipmap.bg_intro_thing2, R.mipmap.bg_intro_thing3};
        for (int resId : expected) {
            shadowOf(getMainLooper()).idle(); // the click debounce
            assertEquals(resId, shownImage(image));
            assertFalse(intro.isFinishing());
            // Three taps happen in the loop, and only after the third one, on the last image, does
            // the assertion below find the activity finishing.
            image.performClick();
        }
        assertTrue(intro.isFinishing());
    }

    @Test
    public void passFinishesAtOnce() {
        ThingsIntroActivity intro = Robolectric.setupActivity(ThingsIntroActivity.class);
        shadowOf(getMainLooper()).idle();
        // One tap on the pass text finishes the activity without stepping through the images.
        intro.findViewById(R.id.tv_pass_intro).performClick();
        assertTrue(intro.isFinishing());
    }
}
