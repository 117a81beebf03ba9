/*
 * Drives a LoadStatusView through its error, empty and content states. It checks which of the
 * content view and the status layer is visible, and that the layer's retry button shows, hides and
 * forwards clicks.
 */
package com.dtk.lib_view.loadstatusview;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoadStatusViewTest {

    @Test
    public void statesSwitchBetweenContentAndStatusLayer() {
        LoadStatusView view = new LoadStatusView(RuntimeEnvironment.getApplication());
        View content = new View(RuntimeEnvironment.getApplication());
        // The view already holds its status layer as a child, so inserting the content at index 0
        // moves the layer to index 1.
        view.addView(content, 0);
        View layer = view.getChildAt(1);
        boolean[] retried = {false};
        view.setRetryClickListener(v -> retried[0] = true);

        view.showError();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, layer.getVisibility());
        // Inside the layer, child 3 is the retry button and child 2 is the message text, as the
        // lookups below rely on.
        View retry = ((android.view.ViewGroup) layer).getChildAt(3);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertTrue(retried[0]);

        // Only the message text is checked here; the first argument is passed as 0.
        view.setEmptyContent(0, "您还没有自己的粉丝哦~");
        view.showEmpty();
        assertEquals("您还没有自己的粉丝哦~", ((TextView) ((android.view.ViewGroup) layer).getChildAt(2)).getText().toString());
        // The empty state hides the retry button that the error state showed.
        assertEquals(View.GONE, retry.getVisibility());

        view.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, layer.getVisibility());
    }
}
