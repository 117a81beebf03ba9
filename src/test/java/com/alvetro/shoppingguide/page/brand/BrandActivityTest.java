/*
 * Drives BrandActivity under Robolectric against a stub API whose fixed answers give three column
 * tabs, first-page lists of five brands with a sixth on the next page, and an empty third column.
 * Each test starts the activity with a title extra and then polls with Ui.waitFor, which idles the
 * main looper so that answers from background requests are delivered. StubApi.fail names a request
 * path to break, and reset clears it after every test so a failure never carries into the next
 * one. The tests cover the tabs and goods navigation, paging and refresh, error retry, the share
 * dialog's entries and the jump route that opens this page.
 */
package com.alvetro.shoppingguide.page.brand;

import static com.alvetro.shoppingguide.page.brand.Ui.text;
import static com.alvetro.shoppingguide.page.brand.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.alvetro.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.alvetro.shoppingguide.testing.StubApi;
import com.alvetro.shoppingguide.util.nav.jump.JumpUtil;
import com.alvetro.shoppingguide.widget.dialog.CommonShareDialogFragment;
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
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    @After
    public void reset() {
        // Null turns off whatever failing path the test set.
        StubApi.fail(null);
    }

    /**
     * Kept so a test can take the activity through pause, stop and destroy after the back click.
     */
    private ActivityController<BrandActivity> controller;

    private BrandActivity start() {
        // The value under intent_title is what the title view is expected to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("intent_title", "品牌特卖");
        controller = Robolectric.buildActivity(BrandActivity.class, intent);
        // setup runs create, start and resume before the activity is returned.
        return controller.setup().get();
    }

    private RecyclerView list(BrandActivity activity, int page) {
        // Gets a page's fragment from the pager's adapter and returns its list; callers poll until
        // it is non-null, since the list may not exist yet.
        return ((BrandCategoryListFragment) ((android.support.v4.app.FragmentStatePagerAdapter) activity.getViewPager()
                .getAdapter()).getItem(page)).getRecyclerList();
    }

    @Test
    public void columnsAreTabsAndAPageListsItsBrandsWhoseGoodsOpenTheDetail() {
        BrandActivity activity = start();
        View root = activity.getWindow().getDecorView();
        // A brand name from the first page shows only after both the columns and the first list
        // have loaded.
        waitFor(() -> text(root, "花漾") != null);
        assertEquals("品牌特卖", activity.getTitleView().getText().toString());
        assertEquals(3, activity.getViewPager().getAdapter().getCount());
        assertNotNull(text(root, "家居日用"));

        ((View) text(root, "丝绒口红").getParent()).performClick();
        // Robolectric records the started activity instead of launching it, so the click can be
        // checked by the component of the next intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
        // Destroying the activity is expected to clear the pager and the static float button
        // layout.
        controller.pause().stop().destroy();
        assertNull(activity.getViewPager());
        assertNull(BrandActivity.getFloatBtnLayout());
    }

    @Test
    public void pagesLoadMoreRefreshAndShowEmpty() {
        BrandActivity activity = start();
        // Both checks are needed: the list may be null before the page is created, and empty
        // before the first answer arrives.
        waitFor(() -> list(activity, 0) != null && list(activity, 0).getAdapter().getItemCount() > 0);
        RecyclerView recycler = list(activity, 0);
        // Scrolling to the last item triggers the load-more request for page two.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        // 6 brands, 5 a page: the second page arrives at the end of the list
        waitFor(() -> ((BaseQuickAdapter) recycler.getAdapter()).getData().size() == 6);

        // The list's parent is the swipe layout that handles pull to refresh.
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) recycler.getParent();
        recycler.scrollToPosition(0);
        // A refresh reloads page one, so once refreshing stops the data drops from 6 items back to
        // 5.
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(5, ((BaseQuickAdapter) recycler.getAdapter()).getData().size());

        // The third column has no brands, so its page shows the empty text.
        activity.getViewPager().setCurrentItem(2);
        waitFor(() -> text(activity.getWindow().getDecorView(), "暂无数据") != null);
    }

    @Test
    public void errorsShowRetryWhichReloads() {
        // With the columns request failing, the activity shows its own retry text before any tab
        // exists.
        StubApi.fail("brand/columns");
        BrandActivity activity = start();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, "重新加载") != null);
        // Breaks the list request before the retry, so the columns load but the first page fails.
        StubApi.fail("brand/list");
        text(root, "重新加载").performClick();
        // the columns come, the first page's list fails and offers its own retry (70002)
        waitFor(() -> text(root, "美妆个护") != null && text(root, "重新加载") != null);
        // With no failure set, the page's own retry loads the brands.
        StubApi.fail(null);
        text(root, "重新加载").performClick();
        waitFor(() -> text(root, "花漾") != null);
    }

    @Test
    public void shareEntriesCopyTheShortUrlShareBySystemAndThroughUmeng() {
        BrandActivity activity = start();
        activity.findViewById(R.id.image_share).performClick();
        // The dialog fragment is found by tag, and its dialog exists only after the fragment has
        // been shown, so each is polled in turn.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment") != null);
        CommonShareDialogFragment dialog = (CommonShareDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("CommonShareDialogFragment");
        waitFor(() -> dialog.getDialog() != null);
        GridView grid = dialog.getDialog().findViewById(R.id.grid_pop_share);

        // Grid positions are fixed: 4 copies, 3 shares through the system, 0 goes through the
        // share library. Copy is expected to put a link ending in the brand path for id 4 on the
        // clipboard.
        grid.performItemClick(grid.getChildAt(4), 4, 4); // copy
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("s/brand?type=1&source=2&id=4"));

        grid.performItemClick(grid.getChildAt(3), 3, 3); // text and picture: system share
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The system share comes wrapped in a chooser; the send intent with the text is its
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("大牌精选，品牌特卖"));

        grid.performItemClick(grid.getChildAt(0), 0, 0); // WeChat friend: Umeng reports it
        // The share library's result is read from the log under the tag UMShare, and it is
        // expected to name the platform and carry an image.
        waitFor(() -> ShadowLog.getLogsForTag("UMShare").size() > 0);
        String share = ShadowLog.getLogsForTag("UMShare").get(0).msg;
        assertTrue(share, share.contains("WEIXIN") && share.contains(" with image "));
    }

    @Test
    public void jumpTypeThreeOpensTheBrandPageWithItsTitle() {
        BrandActivity host = start();
        // A jump bean with jump_type 3 is expected to open BrandActivity and pass jump_title on as
        // intent_title.
        JumpUtil.jump(host, new Gson().fromJson("{\"jump_type\":3,\"jump_title\":\"品牌\"}", JumpBean.class), "");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("品牌", next.getStringExtra("intent_title"));
    }
}
