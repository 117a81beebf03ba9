/*
 * Checks the order of BaseFragment's visibility hooks and the flags a page reads, using a small
 * Page subclass that writes each hook call into a string. Page marks itself prepared in initData
 * and loads only when it is both visible and prepared. One test adds the page through the host
 * activity's fragment manager, which drives its lifecycle, then hides and shows it. The other
 * sends pager hints before the view exists and after it is removed. The log is cleared between
 * phases, so each assertion sees only the hooks from that phase.
 */
package com.alvetro.shoppingguide.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hooks' order and the flags a page reads (the same logic serves the tab and MVP bases). */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentVisibilityTest {

    public static class Page extends BaseFragment {
        /**
         * Hook names in call order, each followed by a space; tests compare the whole string.
         */
        StringBuilder calls = new StringBuilder();

        @Override
        public void initPresenter() {
            calls.append("presenter ");
        }

        @Override
        protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Assigns rootView directly, which gives the page a bare view with no layout resource.
            rootView = new FrameLayout(inflater.getContext());
        }

        @Override
        protected void initData() {
            // Records both flags as they stand at init, which tells a page added while shown
            // (visible=true) from one whose last hint was false.
            calls.append("init(visible=" + isFragmentVisible + ",viewCreated=" + isViewCreated + ") ");
            // isPrepared is set before lazyLoad so a page that is already visible loads at once;
            // in the other order the first load would be skipped.
            isPrepared = true;
            lazyLoad();
        }

        @Override
        protected void lazyLoad() {
            // Both flags are needed: a hint that comes before initData finds isPrepared false, and
            // a hidden prepared page finds isFragmentVisible false.
            if (isFragmentVisible && isPrepared) {
                calls.append("load ");
            }
        }

        @Override
        protected void onFragmentVisible() {
            calls.append("visible ");
        }

        boolean visible() {
            return isFragmentVisible;
        }

        @Override
        protected void onFragmentInvisible() {
            calls.append("invisible ");
        }
    }

    /**
     * A plain activity whose content container hosts each page.
     */
    private final FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);

    private Page add(Page page) {
        // commitNow runs the transaction synchronously, so every lifecycle hook has fired when add
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void aShownPageLoadsAfterItsInitAndReportsHideAndShow() {
        Page page = add(new Page());
        // A page added while shown loads inside initData, before onFragmentVisible fires, so
        // "load" comes before "visible".
        assertEquals("presenter init(visible=true,viewCreated=true) load visible ", page.calls.toString());

        page.calls.setLength(0);
        host.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        assertFalse(page.visible());
        host.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        // Hide reports invisible; show reports visible and then loads again, because isPrepared
        // stays true.
        assertEquals("invisible visible load ", page.calls.toString());
    }

    @Test
    public void aPagerHintBeforeTheViewIsOnlyRecordedUntilTheViewIsReady() {
        Page page = new Page();
        // Hints sent before the page is added are not expected to log anything; only the stored
        // flag changes.
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        page.setUserVisibleHint(false);
        add(page);
        // The last hint, false, decides: init sees visible=false, so no load follows.
        assertEquals("presenter init(visible=false,viewCreated=true) ", page.calls.toString());

        page.calls.setLength(0);
        // Now that the view exists, the hint fires onFragmentVisible and then a load, since the
        // page is prepared.
        page.setUserVisibleHint(true);
        assertTrue(page.visible());
        assertEquals("visible load ", page.calls.toString());

        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        page.calls.setLength(0);
        // After remove, a hint is expected to log nothing and isViewCreated to read false.
        page.setUserVisibleHint(false);
        assertEquals("", page.calls.toString());
        assertFalse(page.isViewCreated);
    }
}
