/*
 * Tests ShareStatisticsActivity, reached by the jump route with jump_type 8, against the stub
 * API's share totals and history. open routes a jump from a bare activity, builds the started
 * intent and waits for the first history page, so every test starts with data shown. The status
 * radio group reloads the history for one status, and StubApi.fail breaks the history request to
 * reach the error state. The last test checks that the repository's status labels map to the codes
 * in the history items.
 */
package com.alvetro.shoppingguide.page.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvetro.shoppingguide.page.detail.util.OrderStatusUtil;
import com.alvetro.shoppingguide.page.personal.PersonalTests;
import com.alvetro.shoppingguide.testing.StubApi;
import com.alvetro.shoppingguide.util.nav.jump.JumpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.entity.ShareHistoryListResponse.ShareHistory;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.alvetro.shoppingguide.page.detail.GoodsShareActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareStatisticsActivityTest {

    @SuppressWarnings("unchecked")
    private static List<ShareHistory> history(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_history);
        return ((BaseQuickAdapter<ShareHistory, ?>) list.getAdapter()).getData();
    }

    private static ShareStatisticsActivity open() throws InterruptedException {
        Activity home = Robolectric.setupActivity(Activity.class);
        // The jump only records the intent; the activity is then built from that intent, so its
        // extras are exactly what JumpUtil set.
        JumpUtil.jump(home, new Gson().fromJson("{\"jump_type\":8}", JumpBean.class), "test");
        Intent intent = shadowOf(home).getNextStartedActivity();
        ShareStatisticsActivity activity = Robolectric.buildActivity(ShareStatisticsActivity.class, intent).setup().get();
        // Any item means the first page has loaded.
        waitFor(() -> history(activity).size() > 0);
        return activity;
    }

    @Test
    public void jumpOpensTotalsAndHistoryTenAPageWithTheNextAtTheEnd() throws Exception {
        ShareStatisticsActivity activity = open();
        // Each total shows its value and its label on two lines.
        assertEquals("13\n订单数", ((TextView) activity.findViewById(R.id.tv_order_count)).getText().toString());
        assertEquals("¥66.75\n预估收入", ((TextView) activity.findViewById(R.id.tv_estimate_money)).getText().toString());
        assertEquals("¥36.75\n已结算", ((TextView) activity.findViewById(R.id.tv_settle_money)).getText().toString());
        // A page holds ten items and the stub has 13, so the first page is full.
        assertEquals(10, history(activity).size());

        RecyclerView list = activity.findViewById(R.id.rv_history);
        // Scrolling to position 10, just past the first page, loads the next page, which adds the
        // last three items.
        list.scrollToPosition(10);
        waitFor(() -> history(activity).size() > 10);
        assertEquals(13, history(activity).size());
    }

    @Test
    public void statusFilterLoadsOnlyThatStatus() throws Exception {
        ShareStatisticsActivity activity = open();
        ((RadioGroup) activity.findViewById(R.id.rg_status)).check(4);
        // Radio id 4 is expected to reload five items, all with status HAS_PAID.
        waitFor(() -> history(activity).size() == 5);
        for (ShareHistory item : history(activity)) {
            assertEquals("HAS_PAID", item.getStatus());
        }
    }

    @Test
    public void anEmptyOrFailedStatusShowsItsStateAndRetryLoadsTheCheckedStatus() throws Exception {
        ShareStatisticsActivity activity = open();
        RadioGroup group = activity.findViewById(R.id.rg_status);
        // An empty answer shows the empty state and leaves the list with no items.
        group.check(5); // 已到账: no history
        waitFor(() -> shows(activity, "暂无数据"));
        assertEquals(0, history(activity).size());

        // The failure is cleared in finally so a failed assertion cannot leave the request broken
        // for later tests.
        StubApi.fail("share/history");
        try {
            group.check(2); // 已结算
            waitFor(() -> shows(activity, "网络不给力，请稍后重试"));
            // On error, the list is hidden behind the error state.
            assertFalse(activity.findViewById(R.id.rv_history).isShown());
        } finally {
            StubApi.fail(null);
        }
        // Retry reloads the status still checked, id 2, which returns six HAS_ACCOUNT items.
        PersonalTests.findText(activity.getWindow().getDecorView(), "重新加载").performClick();
        waitFor(() -> activity.findViewById(R.id.rv_history).isShown());
        assertEquals(6, history(activity).size());
        for (ShareHistory item : history(activity)) {
            assertEquals("HAS_ACCOUNT", item.getStatus());
        }
    }

    private static boolean shows(Activity activity, String text) {
        // Searches the whole window, so a state view anywhere on the page counts.
        return PersonalTests.findText(activity.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void statusLabelsMapToCodes() {
        // Codes in the same order as the repository's filter labels; the first label maps to ALL.
        String[] codes = {"ALL", "HAS_ACCOUNT", "HAS_LOSE_EFFICACY", "HAS_PAID", "HAS_ARRIVE"};
        List<String> labels = new com.alvetro.shoppingguide.page.detail.data.ShareStatisticsRepository().getStatusFilters();
        for (int i = 0; i < codes.length; i++) {
            assertEquals(codes[i], OrderStatusUtil.toStatusCode(labels.get(i)));
        }
        // Unknown labels and null both map to the empty string.
        assertEquals("", OrderStatusUtil.toStatusCode("未知"));
        assertEquals("", OrderStatusUtil.toStatusCode(null));
        // The flag decides whether this status gets "--" or an empty text.
        assertEquals("--", OrderStatusUtil.toStatusText("HAS_LOSE_EFFICACY", true));
        assertEquals("", OrderStatusUtil.toStatusText("HAS_LOSE_EFFICACY", false));
    }
}
