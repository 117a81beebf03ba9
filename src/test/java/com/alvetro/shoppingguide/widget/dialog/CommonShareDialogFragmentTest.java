/*
 * Shows the share dialog fragment in a bare FragmentActivity. It checks the dialog's bottom
 * gravity, its five grid entries, the share type each entry reports to the listener, and that
 * cancel removes the fragment.
 */
package com.alvetro.shoppingguide.widget.dialog;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1384638.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonShareDialogFragmentTest {

    @Test
    public void fiveEntriesReportTheirTypeAndCancelCloses() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CommonShareDialogFragment dialog = CommonShareDialogFragment.newInstance();
        List<Integer> types = new ArrayList<>();
        dialog.setShareListener(types::add);
        dialog.show(activity.getSupportFragmentManager(), "share");
        // Idling runs the pending fragment transaction, so getDialog below is not null.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Gravity.BOTTOM, dialog.getDialog().getWindow().getAttributes().gravity);
        GridView grid = dialog.getDialog().findViewById(R.id.grid_pop_share);
        assertEquals(5, grid.getAdapter().getCount());
        TextView first = grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_pop_share_name);
        assertEquals("微信好友", first.getText().toString());
        for (int i = 0; i < 5; i++) {
            // Each click passes the grid child, its position and the same number as the id.
            grid.performItemClick(grid.getChildAt(i), i, i);
        }
        // Share types follow grid position: 0 gives 2, 1 gives 7, 2 gives 1, 3 gives 3 and 4 gives
        // 4, reported in click order.
        assertEquals(Arrays.asList(2, 7, 1, 3, 4), types);

        dialog.getDialog().findViewById(R.id.linear_pop_share_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After cancel and an idle, the fragment manager no longer finds the tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("share"));
    }
}
