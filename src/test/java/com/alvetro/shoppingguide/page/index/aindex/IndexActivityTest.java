/*
 * Robolectric tests for the index activity's tab bar, back key handling and new intents. Each test
 * builds the activity with HomeTestSupport.start, which returns once the pick list has goods. Each
 * test then reaches the home fragment, its ViewPager and its pages through the same helpers.
 */
package com.alvetro.shoppingguide.page.index.aindex;

import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.goods;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.home;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.intent;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.page;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.start;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alvetro.shoppingguide.page.index.home.HomePickNewFragment;
import com.alvetro.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.alvetro.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.dataoke.shoppingguide.app1384638.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @After
    public void tearDown() {
        // pickUrl is static, so a url left by newIntentsGoToTheHomeTab would otherwise change what
        // the next test's pick list loads.
        HomePickPresenterImpl.pickUrl = "";
    }

    @Test
    public void startsOnTheHomeTabWithTheServersTabs() {
        IndexActivity activity = start();
        ViewGroup bar = activity.findViewById(R.id.index_tab_bar);
        assertTrue(bar.getChildAt(0).isSelected());
        // The home pager shows five server tabs, with the pick list first and a web column second.
        assertEquals(5, home(activity).getViewPager().getAdapter().getCount());
        assertEquals("精选", home(activity).getViewPager().getAdapter().getPageTitle(0));
        assertTrue(page(activity, 0) instanceof HomePickNewFragment && page(activity, 1) instanceof HomeWebColumnFragment);

        // a bar entry shows its tab and hides the others
        bar.getChildAt(IndexActivity.TAB_PERSONAL).performClick();
        assertTrue(bar.getChildAt(IndexActivity.TAB_PERSONAL).isSelected());
        // Tab fragments are tagged "tab" plus their index, so the personal entry's fragment is
        // found under tab3.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab3").isVisible());
        assertFalse(home(activity).isVisible());
    }

    @Test
    public void backClosesTheCategoryPopFirstThenFinishes() {
        IndexActivity activity = start();
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        View pop = activity.findViewById(R.id.index_home_category_pop_base);
        assertTrue(pop.isShown());

        // The first back press is consumed (onKeyDown returns true) and only closes the pop, which
        // hides after a delay, so the activity keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor(() -> !pop.isShown());
        assertFalse(activity.isFinishing());

        // With the pop closed, a full down and up back pair sent through dispatchKeyEvent finishes
        // the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newIntentsGoToTheHomeTab() {
        IndexActivity activity = start();
        // The test starts off the first page so that the return to page 0 can be seen.
        home(activity).getViewPager().setCurrentItem(1, false);
        // Type 13 with a pick url under api.base switches to the pick page and loads that list;
        // topic=2 yields four goods.
        activity.onNewIntent(intent(13, System.getProperty("api.base") + "home/pick?topic=2"));
        assertEquals(0, home(activity).getViewPager().getCurrentItem());
        waitFor(() -> goods(activity).size() == 4);

        // Type 6 opens the url in another activity, passed as intent_webview_address.
        activity.onNewIntent(intent(6, "https://h5.example/push"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://h5.example/push", started.getStringExtra("intent_webview_address"));

        // Type -1 with HomePage only brings back the home tab from the nine tab and starts no
        // activity.
        activity.selectTab(IndexActivity.TAB_NINE);
        activity.onNewIntent(intent(-1, "HomePage"));
        assertTrue(home(activity).isVisible());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
