/*
 * Hosts the post-things tab fragment in a bare AppCompatActivity and checks its category tabs, its
 * error and retry states, and the tutorial and intro launches, with StubApi supplying the replies.
 * The static helpers await, findText and show are shared with ThingPickFragmentTest. show commits
 * a fragment into the activity's content view synchronously, findText walks only visible views for
 * an exact text, and await polls while draining the main looper. showTab returns once the pager
 * has an adapter, which the tests use as the sign that the categories have arrived.
 */
package com.alvetro.shoppingguide.page.index.things;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvetro.shoppingguide.cache.prefs.ThingsIntroPrefs;
import com.alvetro.shoppingguide.page.web.WebViewNativeActivity;
import com.alvetro.shoppingguide.testing.StubApi;
import com.alvetro.shoppingguide.widget.ClipTitleView;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.ThingsCategoryBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class IndexPostThingsFragmentTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own host activity.
     */
    private final AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);

    /** Lets the requests (io threads) answer on the main looper until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds. The final assertTrue turns a timeout
        // into a test failure.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The first visible TextView with that text under root, or null. */
    static View findText(View root, String text) {
        // Only VISIBLE counts. The walk also stops at any parent that is INVISIBLE or GONE, so
        // nothing beneath a hidden container can match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must be equal, so a text that only contains the target does not match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <F extends Fragment> F show(AppCompatActivity host, F fragment) {
        // commitNow runs the transaction at once, so getView() is non-null when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @After
    public void reset() {
        StubApi.fail(null);
        shadowOf(getMainLooper()).idle(); // butterknife's click debounce is static: let it re-enable
    }

    private IndexPostThingsFragment showTab() throws InterruptedException {
        IndexPostThingsFragment tab = show(host, IndexPostThingsFragment.newInstance());
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        await(() -> pager.getAdapter() != null);
        return tab;
    }

    @Test
    public void categoriesShowAsTabsWithAPageEach() throws InterruptedException {
        IndexPostThingsFragment tab = showTab();
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        // The stub answers with three categories, so the pager has one page for each.
        assertEquals(3, pager.getAdapter().getCount());
        ViewGroup indicator = tab.getView().findViewById(R.id.main_indicator);
        // This chain follows the indicator's nested layout down to the container of title views.
        // The indexes depend on that nesting, so a change in the indicator's structure changes
        // them.
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) indicator.getChildAt(0))
                .getChildAt(0)).getChildAt(0)).getChildAt(1);
        assertEquals("宣传素材", ((ClipTitleView) titles.getChildAt(1)).getText());

        // Tapping the third title moves the pager to index 2.
        titles.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tab.getChildFragmentManager().getFragments().get(0) instanceof ThingPickFragment);
    }

    @Test
    public void aFailedAnswerShowsTheErrorAndRetryLoadsAgain() throws InterruptedException {
        // Only the categories endpoint fails, and it is cleared before the retry so that the
        // second request succeeds.
        StubApi.fail("things/categories");
        IndexPostThingsFragment tab = show(host, IndexPostThingsFragment.newInstance());
        await(() -> findText(tab.getView(), "重新加载") != null);
        StubApi.fail(null);

        findText(tab.getView(), "重新加载").performClick();
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        // After the retry, the pager must both get an adapter and become visible again in place of
        // the error state.
        await(() -> pager.getAdapter() != null && pager.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anEmptyAnswerShowsTheError() throws InterruptedException {
        IndexPostThingsFragment tab = showTab();
        // An empty bean handed straight to showCategories acts as a successful reply with no
        // categories, and it must show the same retry error.
        tab.showCategories(new ThingsCategoryBean());
        assertTrue(findText(tab.getView(), "重新加载") != null);
    }

    @Test
    public void theTipOpensTheTutorialAndTheTabOpensTheIntroOnce() throws InterruptedException {
        IndexPostThingsFragment tab = showTab();
        // This test has not set the intro flag, so showing the tab launches the intro. Reading
        // that intent here also removes it, so the next read returns the tip's launch.
        Intent intro = shadowOf(host).getNextStartedActivity();
        assertEquals(ThingsIntroActivity.class.getName(), intro.getComponent().getClassName());

        tab.getView().findViewById(R.id.img_tip).performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewNativeActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("素材圈教程", web.getStringExtra("intent_title"));
        assertEquals("http://tutorial.example/wx_msgs/spview", web.getStringExtra("intent_webview_address"));
        assertEquals(30000, web.getIntExtra("intent_type", 0));
    }

    @Test
    public void theTabLeavesTheIntroOnceShown() throws InterruptedException {
        // With the flag already set, showing the tab starts no activity at all.
        ThingsIntroPrefs.setIntroShown(true);
        showTab();
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
