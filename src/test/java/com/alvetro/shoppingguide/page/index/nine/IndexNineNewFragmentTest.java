/*
 * Robolectric tests for the nine tab fragment, hosted alone in a plain FragmentActivity: its
 * navigation entries and goods list, taps that launch other screens, and float buttons. The tests
 * also cover pull-to-refresh allowed only while the app bar is open, error retry, and a push
 * intent that swaps the first list. They read the screen as text by walking visible views and wait
 * with their own looper-polling waitFor.
 */
package com.alvetro.shoppingguide.page.index.nine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvetro.shoppingguide.model.IntentGoodsDetailBean;
import com.alvetro.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.alvetro.shoppingguide.testing.StubApi;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.IntentDataBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {
    private FragmentActivity activity;
    private IndexNineNewFragment fragment;

    @After
    public void reset() {
        // A null path lifts the failure that errorShowsRetryWhichReloads sets on nine/index.
        StubApi.fail(null);
    }

    private void start() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = IndexNineNewFragment.newInstance("nine");
        // commitNow attaches the fragment synchronously, so its view exists when start returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of a 50 ms sleep plus a main-looper idle, about 5 s in all, then the
        // condition is asserted.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The visible texts under the view, one a line. */
    static String texts(View view) {
        // A view that isn't VISIBLE adds nothing, and neither does anything under it, so hidden
        // states never match.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // In pre-order, a TextView's own text and a newline come before its children's texts, so
        // screen() can be searched for a run of consecutive texts.
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static void clickText(View root, String text) {
        // Every matching TextView is clicked, shown or not, and the search goes on after a match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    private String screen() {
        return texts(fragment.getView());
    }

    @Test
    public void showsNavigationTabsAndGoods_navigationTapJumps() throws Exception {
        start();
        waitFor(() -> screen().contains("加厚保温杯 316不锈钢 大容量"));
        // The five navigation entries must appear in this order, right before the five list tab
        // titles.
        assertTrue(screen().contains("3.9元封顶\n6.9元封顶\n9.9元封顶\n今日爆款\n省钱攻略\n精选\n服饰\n居家\n食品\n数码\n"));

        // Navigation item 0 opens the gather list, with its title and tag as extras.
        fragment.getNavigationRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3.9元封顶", next.getStringExtra("intent_title"));
        assertEquals("39", next.getStringExtra("intent_tag"));
    }

    @Test
    public void goodsTapOpensDetail_floatButtonsShowPositionGoBackToTopAndGoWithTheView() throws Exception {
        start();
        waitFor(() -> screen().contains("纯棉短袜"));
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_nine_goods);
        // Position 1 is goods 9002, sent to the detail activity inside an IntentGoodsDetailBean.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9002", ((IntentGoodsDetailBean) next.getSerializableExtra("intentBean")).getId());

        // The position layout shows as soon as the fling starts; once the scroll is idle, the
        // total reads 13 and the current number is past 3.
        list.fling(0, 8000);
        assertEquals(View.VISIBLE, IndexNineNewFragment.getFloatNumLayout().getVisibility());
        waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("13", IndexNineNewFragment.getFloatNumTotal().getText().toString());
        assertTrue(Integer.parseInt(IndexNineNewFragment.getFloatNumCurrent().getText().toString()) > 3);
        assertEquals(View.VISIBLE, IndexNineNewFragment.getFloatToTopLayout().getVisibility());
        IndexNineNewFragment.getFloatToTopLayout().performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(list.canScrollVertically(-1));
        // Back to top reaches the very top and hides the whole float-button group.
        assertEquals(View.GONE, IndexNineNewFragment.getFloatButtonLayout().getVisibility());

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // The float-button views are static, and removing the fragment must clear them.
        assertNull(IndexNineNewFragment.getFloatButtonLayout());
    }

    @Test
    public void refreshIsEnabledOnlyWhileTheAppBarIsOpen() throws Exception {
        start();
        waitFor(() -> screen().contains("纯棉短袜"));
        SwipeToLoadLayout refresh = fragment.getRefreshLayout();
        // setExpanded without animation plus an idle applies the collapse before the refresh
        // attempt, which must be ignored.
        fragment.getAppBarLayout().setExpanded(false, false);
        shadowOf(getMainLooper()).idle();
        refresh.setRefreshing(true);
        assertFalse(refresh.isRefreshing());

        fragment.getAppBarLayout().setExpanded(true, false);
        shadowOf(getMainLooper()).idle();
        refresh.setRefreshing(true);
        // With the app bar open, the refresh starts, reloads and ends by itself, and the goods are
        // still shown.
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        assertTrue(screen().contains("纯棉短袜"));
    }

    @Test
    public void errorShowsRetryWhichReloads() throws Exception {
        StubApi.fail("nine/index");
        start();
        // The error state shows the retry text; after the failure is lifted, clicking it loads
        // goods.
        waitFor(() -> screen().contains("重新加载"));
        StubApi.fail(null);
        clickText(fragment.getView(), "重新加载");
        waitFor(() -> screen().contains("纯棉短袜"));
    }

    @Test
    public void intentWithUrlLoadsThatListAsFirstTab() throws Exception {
        start();
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl("nine/goods?tag=99");
        // A push intent with a url makes that list the first tab: its title becomes the pager's
        // first, the tab count stays 6, and the default goods are no longer shown.
        fragment.onNewIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        waitFor(() -> screen().contains("辣条大礼包"));
        assertEquals("9.9元封顶", fragment.getViewPager().getAdapter().getPageTitle(0));
        assertEquals(6, fragment.getViewPager().getAdapter().getCount());
        assertFalse(screen().contains("纯棉短袜"));
    }
}
