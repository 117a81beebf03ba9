/*
 * Checks FloatButtonUtil's two rules on plain views built from the application context.
 * updateNumButton shows the float button only once the position passes SHOW_AFTER_POSITION.
 * toggleButtons switches between the count block and the to-top block.
 */
package com.alvetro.shoppingguide.page.index.things;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvetro.shoppingguide.util.FloatButtonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatButtonRulesTest {

    @Test
    public void theButtonShowsPastTheFirstItemsWithCountWhileMovingAndToTopAtRest() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        RelativeLayout button = new RelativeLayout(context);
        TextView current = new TextView(context);
        TextView total = new TextView(context);
        LinearLayout num = new LinearLayout(context);
        LinearLayout toTop = new LinearLayout(context);
        RecyclerView list = new RecyclerView(context);

        // At SHOW_AFTER_POSITION exactly the button stays gone, and one position past it the
        // button shows, so the comparison is strict.
        FloatButtonUtil.updateNumButton(10, "0", FloatButtonUtil.SHOW_AFTER_POSITION, button, current, total, toTop, list);
        assertEquals(View.GONE, button.getVisibility());
        FloatButtonUtil.updateNumButton(10, "0", FloatButtonUtil.SHOW_AFTER_POSITION + 1, button, current, total, toTop, list);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("", total.getText().toString()); // "0": total unknown

        // The value -4 shows the count block and hides to-top, and 0 reverses both. These are the
        // moving and at-rest cases in the test's name.
        FloatButtonUtil.toggleButtons(-4, num, toTop);
        assertEquals(View.VISIBLE, num.getVisibility());
        assertEquals(View.GONE, toTop.getVisibility());
        FloatButtonUtil.toggleButtons(0, num, toTop);
        assertEquals(View.GONE, num.getVisibility());
        assertEquals(View.VISIBLE, toTop.getVisibility());
    }
}
