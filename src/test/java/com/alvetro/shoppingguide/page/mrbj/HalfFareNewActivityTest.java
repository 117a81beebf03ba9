/*
 * Exercises the half-price page against the stub server. Rounds become view-pager tabs, and each
 * tab's fragment lists goods in a recycler view. The goods, back, share and float buttons are
 * tapped to check what opens, finishes or gets copied. StubApi.fail makes a chosen route answer
 * with errors to reach the retry states. The controller field keeps the last built activity so a
 * test can take it through pause, stop and destroy, and waitFor and text poll the decor view until
 * the stub's answers show.
 */
package com.alvetro.shoppingguide.page.mrbj;

import static com.alvetro.shoppingguide.page.brand.Ui.text;
import static com.alvetro.shoppingguide.page.brand.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alvetro.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.alvetro.shoppingguide.testing.StubApi;
import com.alvetro.shoppingguide.util.nav.jump.JumpUtil;
import com.alvetro.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.alvetro.shoppingguide.widget.recycler.BetterRecyclerView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.JumpBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HalfFareNewActivityTest {

    @After
    public void reset() {
        // The failing route lives in a JVM-wide system property, so it must be cleared after each
        // test or it would leak into the next one.
        StubApi.fail(null);
    }

    private ActivityController<HalfFareNewActivity> controller;

    private HalfFareNewActivity start() {
        // The title extra is the header text the first test later finds on screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HalfFareNewActivity.class)
                .putExtra("intent_title", "每日半价");
        controller = Robolectric.buildActivity(HalfFareNewActivity.class, intent);
        return controller.setup().get();
    }

    /**
     * Goes from the pager's adapter to the first tab's HalfFareNewGoodsListFragment and returns
     * its recycler view. Callers poll it for null while the fragment has not laid out yet.
     */
    private BetterRecyclerView list(HalfFareNewActivity activity) {
        return ((HalfFareNewGoodsListFragment) ((FragmentStatePagerAdapter) activity.getViewPager().getAdapter())
                .getItem(0)).getRecyclerView();
    }

    @Test
    public void roundsAreTabsAndARoundListsItsGoodsWhichOpenTheDetail() {
        HalfFareNewActivity activity = start();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, "纯棉四件套") != null);
        // Three rounds from the stub give three tabs, and the screen shows the title extra, a
        // round time and a row's half price.
        assertEquals(3, activity.getViewPager().getAdapter().getCount());
        assertTrue(text(root, "每日半价") != null && text(root, "20:00") != null && text(root, "半价 ¥99.5") != null);

        // Tapping the first row starts the goods detail activity, and Robolectric records the
        // intent instead of launching it.
        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatButtonsFollowTheListTakeItBackToTopAndGoWithThePage() {
        HalfFareNewActivity activity = start();
        waitFor(() -> list(activity) != null && list(activity).getAdapter().getItemCount() > 0);
        View floatBtn = activity.findViewById(R.id.relative_float_btn);
        // The float button is hidden until the list has been scrolled.
        assertEquals(View.GONE, floatBtn.getVisibility());

        BetterRecyclerView recycler = list(activity);
        recycler.scrollBy(0, 3000);
        // 8 goods, 6 a page: scrolling to the end brings the second page
        waitFor(() -> ((BaseQuickAdapter) recycler.getAdapter()).getData().size() == 8);
        // A second scroll after the second page arrives moves past the newly appended rows, so the
        // current counter reflects a position deep in the list.
        recycler.scrollBy(0, 3000);
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        // The total counter shows all eight goods, and the current counter shows a position past
        // the first page of six.
        assertEquals("8", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        int current = Integer.parseInt(((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertTrue(current > 5);

        // Tapping the float button takes the list back to the top, which hides the button again.
        floatBtn.performClick();
        assertEquals(View.GONE, floatBtn.getVisibility());

        // Destroying the activity clears the static reference that getFloatBtn returns.
        controller.pause().stop().destroy();
        assertNull(HalfFareNewActivity.getFloatBtn());
    }

    @Test
    public void refreshRetryAndEmpty() {
        // Only the goods route fails, so the rounds load and the first tab shows the retry text.
        // Clearing the failure before tapping lets the retry succeed.
        StubApi.fail("half/goods");
        HalfFareNewActivity activity = start();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, "重新加载") != null);
        StubApi.fail(null);
        text(root, "重新加载").performClick();
        waitFor(() -> text(root, "纯棉四件套") != null);

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list(activity).getParent();
        // Refresh is started from code, and the wait ends once the layout stops refreshing with
        // the goods still listed.
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing() && text(root, "纯棉四件套") != null);

        // The third round's tab gets no goods from the stub and shows the empty-state text.
        activity.getViewPager().setCurrentItem(2);
        waitFor(() -> text(root, "暂无数据") != null);
    }

    @Test
    public void roundsErrorShowsRetry() {
        // With the rounds route failing, the page shows retry instead of tabs; after the retry, a
        // round time appears.
        StubApi.fail("half/rounds");
        HalfFareNewActivity activity = start();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, "重新加载") != null);
        StubApi.fail(null);
        text(root, "重新加载").performClick();
        waitFor(() -> text(root, "10:00") != null);
    }

    @Test
    public void shareCopiesTheHalfFareShortUrl() {
        HalfFareNewActivity activity = start();
        activity.findViewById(R.id.image_share).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment") != null);
        CommonShareDialogFragment dialog = (CommonShareDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("CommonShareDialogFragment");
        waitFor(() -> dialog.getDialog() != null);
        GridView grid = dialog.getDialog().findViewById(R.id.grid_pop_share);
        // Clicks the fifth share entry at position 4 with id 4; the assertion below expects a
        // short URL containing s/half? on the clipboard.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("s/half?"));
    }

    @Test
    public void jumpTypeFourOpensTheHalfFarePage() {
        HalfFareNewActivity host = start();
        // JumpUtil maps jump_type 4 to this page and carries jump_title over as the intent_title
        // extra. The host activity only serves as the context to start from.
        JumpUtil.jump(host, new Gson().fromJson("{\"jump_type\":4,\"jump_title\":\"半价\"}", JumpBean.class), "");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HalfFareNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("半价", next.getStringExtra("intent_title"));
    }
}
