/*
 * Shared helpers for the home-tab tests. launch runs IndexActivity through its full lifecycle, and
 * start also waits for pick-list goods. The lookups chain: home finds the tab fragment by tag,
 * page asks its pager adapter for a position, pick takes position 0, and goods reads that list's
 * adapter data. waitFor polls and idles the main looper so posted work runs between checks.
 */
package com.alvetro.shoppingguide.page.index.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvetro.shoppingguide.page.index.aindex.IndexActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dtk.lib_base.entity.IntentDataBean;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts IndexActivity against the stub server and waits for the home tab's data. */
public class HomeTestSupport {

    /** IndexActivity with the home tabs in place. */
    public static IndexActivity launch() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The pager adapter is checked first because pick reads it; the RecyclerView field is null
        // until the pick fragment has built its view.
        waitFor(() -> home(activity).indexHomeViewPager.getAdapter() != null && pick(activity).recyclerNewsArrival != null);
        return activity;
    }

    /** IndexActivity with the pick list loaded. */
    public static IndexActivity start() {
        IndexActivity activity = launch();
        waitFor(() -> goods(activity).size() > 0);
        return activity;
    }

    public static List<?> goods(IndexActivity activity) {
        return ((BaseQuickAdapter<?, ?>) pick(activity).recyclerNewsArrival.getAdapter()).getData();
    }

    public static void waitFor(BooleanSupplier condition) {
        // Up to 200 rounds of a 20 ms sleep plus a looper idle, about 4 s in all, then one last
        // check that fails the test through an assertion.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt is wrapped as unchecked so callers need not declare it.
                throw new IllegalStateException(e);
            }
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static IndexHomeNewFragment home(IndexActivity activity) {
        return (IndexHomeNewFragment) activity.getSupportFragmentManager().findFragmentByTag("tab0");
    }

    public static Object page(IndexActivity activity, int position) {
        return ((FragmentPagerAdapter) home(activity).indexHomeViewPager.getAdapter()).getItem(position);
    }

    public static HomePickNewFragment pick(IndexActivity activity) {
        return (HomePickNewFragment) page(activity, 0);
    }

    /** A push (or other page's) intent for IndexActivity: intentBean with type and url. */
    public static Intent intent(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        return new Intent().putExtra("intentBean", bean).putExtra("INTENT_FROM_TYPE", "push");
    }

    /** A shown TextView with that text lies under root. */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    public static View find(View root, String text) {
        // Depth-first search: a shown TextView whose text equals the target matches itself;
        // otherwise children are searched in order and the first match wins, and null means none.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
