/*
 * Robolectric test of the web column page in the home pager. It loads its url when first selected
 * and is not reloaded when selected again. Pull-to-refresh loads it again, and after a load error
 * a failure view appears whose retry calls reload on the WebView.
 */
package com.alvetro.shoppingguide.page.index.home;

import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.find;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.home;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.launch;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.page;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.shows;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alvetro.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HomeWebColumnFragmentTest {

    @Test
    public void loadsTheColumnOnceThenOnRefreshAndReloadsOnRetry() {
        IndexActivity activity = launch();
        HomeWebColumnFragment column = (HomeWebColumnFragment) page(activity, 1);
        home(activity).indexHomeViewPager.setCurrentItem(1, false);
        // The WebView exists only after the page has been selected and its view created.
        waitFor(() -> column.webviewColumn != null);
        ShadowWebView web = shadowOf(column.webviewColumn);
        assertEquals("https://h5.example/column/women", web.getLastLoadedUrl());

        // Loading about:blank marks the view, so a fresh load of the column on switching away and
        // back would show; none must happen.
        column.webviewColumn.loadUrl("about:blank");
        home(activity).indexHomeViewPager.setCurrentItem(0, false);
        home(activity).indexHomeViewPager.setCurrentItem(1, false);
        assertEquals("about:blank", web.getLastLoadedUrl());

        column.mSwipeToLoadLayout.setRefreshing(true);
        assertEquals("https://h5.example/column/women", web.getLastLoadedUrl());

        // The error callback is fired by hand through the client the page installed, with -2 as
        // the error code.
        web.getWebViewClient().onReceivedError(column.webviewColumn, -2, "net::ERR", web.getLastLoadedUrl());
        waitFor(() -> shows(column.getView(), "网络不给力，请稍后重试"));
        int reloads = web.getReloadInvocations();
        find(column.getView(), "重新加载").performClick();
        // The retry must go through WebView.reload, which the shadow counts, rather than a new
        // loadUrl.
        assertEquals(reloads + 1, web.getReloadInvocations());
    }
}
