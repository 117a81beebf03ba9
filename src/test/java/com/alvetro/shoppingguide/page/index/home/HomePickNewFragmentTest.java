/*
 * Robolectric tests for the pick list on the home tab: a two-column grid of goods with a jump
 * card, and float buttons that track the scroll position. They also cover push intents that swap
 * the list, pull-to-refresh, error retry and paged loading. Views are reached through
 * HomeTestSupport, and asynchronous loads are awaited by idling the main looper.
 */
package com.alvetro.shoppingguide.page.index.home;

import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.find;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.goods;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.home;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.intent;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.launch;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.pick;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.shows;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.start;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.alvetro.shoppingguide.model.IntentGoodsDetailBean;
import com.alvetro.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.alvetro.shoppingguide.page.index.aindex.IndexActivity;
import com.alvetro.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.alvetro.shoppingguide.page.web.WebViewNativeActivity;
import com.alvetro.shoppingguide.testing.StubApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePickNewFragmentTest {

    @After
    public void tearDown() {
        // A null path lifts a failure set by one test, and the blank pickUrl drops a pushed list,
        // so neither carries into the next test.
        StubApi.fail(null);
        HomePickPresenterImpl.pickUrl = "";
    }

    @Test
    public void twoColumnsOfGoodsAndATapOpensTheDetail() {
        IndexActivity activity = start();
        RecyclerView list = pick(activity).recyclerNewsArrival;
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The first page holds 10 goods while the float counter already shows the total of 15, the
        // count that paging reaches at the end.
        assertEquals(10, goods(activity).size());
        assertEquals("15", IndexHomeNewFragment.getTvFloatBtnNumTotal().getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Position 0 is goods 1001, handed to the detail activity inside an IntentGoodsDetailBean.
        assertEquals("1001", ((IntentGoodsDetailBean) detail.getSerializableExtra("intentBean")).getId());

        // the -100 item is a jump card, not goods
        list.scrollToPosition(4);
        // Position 4 may not be laid out right after scrollToPosition, so the test waits for its
        // holder before clicking.
        waitFor(() -> list.findViewHolderForAdapterPosition(4) != null);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(WebViewNativeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void floatButtonsShowThePositionGoBackToTopAndGoWithTheView() {
        IndexActivity activity = start();
        RecyclerView list = pick(activity).recyclerNewsArrival;
        View floatButtons = IndexHomeNewFragment.getRelativeFloatBtn();
        // The float buttons are hidden at the top and appear only after the list moves down.
        assertFalse(floatButtons.isShown());

        list.scrollToPosition(9);
        waitFor(floatButtons::isShown);
        // After jumping to item 9, the current-position number must be past 6.
        assertTrue(Integer.parseInt(IndexHomeNewFragment.getTvFloatBtnNumCurrent().getText().toString()) > 6);

        IndexHomeNewFragment.getLinearFloatBtnToTop().performClick();
        // Back to top must bring the first column's first visible item to 0, after which the
        // buttons hide again.
        waitFor(() -> ((StaggeredGridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPositions(null)[0] == 0);
        assertFalse(floatButtons.isShown());

        // The float-button views are static fields of IndexHomeNewFragment, and removing the
        // fragment must null them so they don't outlive its view.
        activity.getSupportFragmentManager().beginTransaction().remove(home(activity)).commitNow();
        assertNull(IndexHomeNewFragment.getRelativeFloatBtn());
    }

    @Test
    public void anEmptyPushListShowsEmptyAndPullToRefreshReloadsThePickList() {
        IndexActivity activity = start();
        // topic=2 returns four goods, while topic=9 returns none and shows the empty text instead
        // of goods.
        push(activity, "topic=2");
        waitFor(() -> goods(activity).size() == 4);
        push(activity, "topic=9");
        waitFor(() -> shows(pick(activity).getView(), "暂无数据"));

        pick(activity).mSwipeToLoadLayout.setRefreshing(true);
        // The refresh clears the pushed url at once, so the reload fetches the default ten-goods
        // list and then stops refreshing.
        assertEquals("", HomePickPresenterImpl.pickUrl);
        waitFor(() -> goods(activity).size() == 10 && pick(activity).recyclerNewsArrival.isShown());
        assertFalse(pick(activity).mSwipeToLoadLayout.isRefreshing());
    }

    @Test
    public void anErrorShowsTheFailureStateAndRetryLoads() {
        StubApi.fail("home/pick");
        // launch, not start, is used because the first load fails and goods would never arrive.
        IndexActivity activity = launch();
        View page = pick(activity).getView();
        waitFor(() -> shows(page, "网络不给力，请稍后重试"));

        StubApi.fail(null);
        // With the failure lifted, the retry entry reloads the full list.
        find(page, "重新加载").performClick();
        waitFor(() -> goods(activity).size() == 10 && pick(activity).recyclerNewsArrival.isShown());
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilNoMore() {
        IndexActivity activity = start();
        RecyclerView list = pick(activity).recyclerNewsArrival;
        // Each pass scrolls to the current last item to request the next page until all 15 goods
        // are in. One more scroll then hits the end and shows the no-more footer.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return goods(activity).size() == 15;
        });
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> shows(list, "没有更多数据"));
    }

    private static void push(IndexActivity activity, String query) {
        // The intent goes straight to the home fragment, not the activity, with type 13, so only
        // the pick list reloads.
        home(activity).onNewIntent(intent(13, System.getProperty("api.base") + "home/pick?" + query));
    }
}
