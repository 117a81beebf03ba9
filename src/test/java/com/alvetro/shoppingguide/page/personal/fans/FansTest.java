/*
 * Covers the fans screens against the stub server. It checks the tabbed fans list with paging and
 * its end text, the help dialog, and a row opening the child fans page. It also checks the empty
 * state, error retry and refresh, and the presenter's guard against an empty agent id. Lists are
 * reached through each pager page's view and its AllFansAdapter, and more pages load by scrolling
 * to the foot until the end text shows. StubApi.fail switches a route to errors, and tearDown
 * clears it after each test.
 */
package com.alvetro.shoppingguide.page.personal.fans;

import static com.alvetro.shoppingguide.page.personal.PersonalTests.findText;
import static com.alvetro.shoppingguide.page.personal.PersonalTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvetro.shoppingguide.page.personal.fans.adapter.AllFansAdapter;
import com.alvetro.shoppingguide.page.personal.fans.adapter.FansTabPagerAdapter;
import com.alvetro.shoppingguide.page.personal.fans.contract.FansContract;
import com.alvetro.shoppingguide.page.personal.fans.presenter.FansPresenterImpl;
import com.alvetro.shoppingguide.testing.StubApi;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;

import io.reactivex.FlowableTransformer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FansTest {

    /**
     * Ids of the first tab's fans in the order the stub pages them. The retry test indexes this
     * array by the number of rows already loaded to check which fan the next page starts at.
     */
    private static final String[] ALL_IDS = {"201", "202", "203", "204", "205", "206", "207", "301", "302", "303"};

    @After
    public void tearDown() {
        StubApi.fail(null);
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.swipe_target);
    }

    /**
     * Returns the view of the fragment the pager adapter gives for that tab position, where the
     * tab's list and swipe layout live.
     */
    private static View page(FansActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return ((FansTabPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static AllFansAdapter adapter(RecyclerView list) {
        return (AllFansAdapter) list.getAdapter();
    }

    private static boolean shows(View view, String text) {
        return findText(view, text) != null;
    }

    /** Scrolls to the foot of the list until it shows the end text. */
    private static void loadAll(RecyclerView list) {
        // Each poll scrolls to the last row so the list asks for another page, and stops once the
        // footer shows the end text. waitUntil fails the test if the text never appears.
        waitUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(list, "没有更多粉丝了~");
        });
    }

    @Test
    public void fansPageShowsTabsTotalsPagesAndAFansFans() {
        FansActivity activity = Robolectric.buildActivity(FansActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("间接", pager.getAdapter().getPageTitle(2));
        RecyclerView list = list(page(activity, 0));
        loadAll(list);
        // Ten rows in all across the pages, one per entry of ALL_IDS.
        assertEquals(10, adapter(list).getData().size());
        // to the indirect tab and back: the first tab keeps its rows
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        // Idling lets the pager settle on the first tab again before its rows are counted.
        shadowOf(getMainLooper()).idle();
        assertEquals(10, adapter(list(page(activity, 0))).getData().size());
        assertEquals("201", adapter(list(page(activity, 0))).getData().get(0).getId());

        list.scrollToPosition(0);
        // Adapter position 0 is a header carrying the totals and help link, so position 1 is the
        // first fan, id 201, and it has to be bound before it can be read.
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(shows(list, "10人") && shows(list, "6人"));
        // The help link opens a tips dialog that explains the terms used.
        list.findViewById(R.id.tv_help).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "名词解释："));
        // the tips dialog has its layout's width, 280dp less 2 × 16dp padding
        shadowOf(getMainLooper()).idle();
        assertEquals(248, ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tips_message).getWidth());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(shows(row, "阿花") && shows(row, "138****4517") && shows(row, "2019-07-01") && shows(row, "超级会员"));
        // A row's count arrow opens that fan's own fans, passing the row's id as the id extra.
        row.findViewById(R.id.tv_count_arrow).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("201", intent.getStringExtra("id"));

        // The child page is built from the recorded intent. It lists two fans with no header, and
        // its title uses the parent's nickname.
        FansChildActivity child = Robolectric.buildActivity(FansChildActivity.class, intent).setup().get();
        RecyclerView childList = list(child.findViewById(R.id.layout_fans_container));
        waitUntil(() -> adapter(childList).getData().size() == 2);
        assertEquals(0, adapter(childList).getHeaderLayoutCount());
        assertTrue(shows(child.getWindow().getDecorView(), "阿花的粉丝"));
    }

    @Test
    public void anEmptyFirstPageShowsTheNoFansState() {
        // Fan 202 has no fans of its own at the stub, so the first page is empty and the no-fans
        // text shows. The empty nickname argument gives the placeholder title asserted below.
        Intent intent = FansChildActivity.newIntent(RuntimeEnvironment.getApplication(), "", "202");
        FansChildActivity child = Robolectric.buildActivity(FansChildActivity.class, intent).setup().get();
        waitUntil(() -> shows(child.getWindow().getDecorView(), "您还没有自己的粉丝哦~"));
        assertTrue(shows(child.getWindow().getDecorView(), "暂无昵称的粉丝"));
    }

    @Test
    public void retryAfterAnErrorRepeatsTheSamePageAndRefreshStartsAgain() {
        FansActivity activity = Robolectric.buildActivity(FansActivity.class).setup().get();
        View page = page(activity, 0);
        RecyclerView list = list(page);
        waitUntil(() -> adapter(list).getData().size() > 0);
        // The route fails only after the first page has loaded, so the error hits a later page and
        // shows retry in the list footer.
        StubApi.fail("user/fans");
        waitUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(page, "重新加载");
        });
        StubApi.fail(null);
        // The count before the retry is kept to check that the retried page is appended, not
        // reloaded.
        int loaded = adapter(list).getData().size();
        findText(page, "重新加载").performClick();
        waitUntil(() -> adapter(list).getData().size() > loaded);
        // the page after the last one loaded: nothing skipped, nothing twice
        assertEquals(ALL_IDS[loaded], adapter(list).getData().get(loaded).getId());

        loadAll(list);
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        // Refreshing after every page has loaded goes back to the first page: fewer than ten rows,
        // starting again at id 201.
        swipe.setRefreshing(true);
        waitUntil(() -> !swipe.isRefreshing());
        assertTrue(adapter(list).getData().size() < 10);
        assertEquals("201", adapter(list).getData().get(0).getId());
    }

    @Test
    public void anEmptyAgentIdSendsNothing() {
        // The one-element array lets the anonymous view record the showLoading call from inside
        // the inner class.
        boolean[] loading = {false};
        FansPresenterImpl presenter = new FansPresenterImpl();
        presenter.attachView(new FansContract.FansView() {
            public void showFansList(ArrayList<UserFansEntity> list) { }
            public void showFansResponse(UserFansResponse response) { }
            public void showLoading(String msg) { loading[0] = true; }
            public void hideLoading() { }
            public void showError(Throwable e) { }
            public void showMessage(String msg) { }
            // The stream passes through unchanged because there is no lifecycle to bind to here.
            public <T> FlowableTransformer<T, T> bindToLife() { return upstream -> upstream; }
        });
        // An empty agent id returns before showLoading is called, while a real id reaches
        // showLoading.
        presenter.fetchAgentFans(RuntimeEnvironment.getApplication(), 1, "");
        assertFalse(loading[0]);
        presenter.fetchAgentFans(RuntimeEnvironment.getApplication(), 1, "201");
        assertTrue(loading[0]);
    }
}
