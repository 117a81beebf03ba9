/*
 * Robolectric tests that drive the nine-gather goods list activity against StubApi and check its
 * title, its tag-filtered list, the retry, empty and paging states, and the back button. start
 * builds the activity from an intent that carries a title and a tag. screen gathers the window's
 * text through the shared texts helper. Each test polls with waitFor until the stubbed reply has
 * reached the views. StubApi.fail makes one named endpoint fail, and reset clears it after each
 * test so that a failure cannot carry into the next test.
 */
package com.alvetro.shoppingguide.page.index.nine;

import static com.alvetro.shoppingguide.page.index.nine.IndexNineNewFragmentTest.clickText;
import static com.alvetro.shoppingguide.page.index.nine.IndexNineNewFragmentTest.texts;
import static com.alvetro.shoppingguide.page.index.nine.IndexNineNewFragmentTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alvetro.shoppingguide.testing.StubApi;
import com.dataoke.shoppingguide.app1384638.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NineGatherGoodsListActivityTest {
    private NineGatherGoodsListActivity activity;

    @After
    public void reset() {
        StubApi.fail(null);
    }

    private void start(String title, String tag) {
        // The extras are read under the keys intent_title and intent_tag, and a null tag is put
        // into the intent as it is, as the paging test does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_title", title).putExtra("intent_tag", tag);
        // setup() takes the activity through create, start, resume and visible, but the replies
        // arrive later, so the tests poll instead of asserting at once.
        activity = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    private String screen() {
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void showsTitleAndTheListOfTheTag_backFinishes() throws Exception {
        start("3.9元封顶", "39");
        // The first text comes from the tag's list and the second must be absent, which shows that
        // the list is filtered by the tag and does not show every item.
        waitFor(() -> screen().contains("纯棉短袜"));
        assertTrue(screen().contains("3.9元封顶"));
        assertFalse(screen().contains("加厚保温杯"));
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorShowsRetryWhichReloads() throws Exception {
        // Only the goods endpoint fails here, and it is cleared before the tap so that the retried
        // request succeeds.
        StubApi.fail("nine/goods");
        start("6.9元封顶", "69");
        waitFor(() -> screen().contains("重新加载"));
        StubApi.fail(null);
        clickText(activity.getWindow().getDecorView(), "重新加载");
        waitFor(() -> screen().contains("坚果混合装"));
    }

    @Test
    public void unknownTagShowsEmpty() throws Exception {
        start("空", "none");
        waitFor(() -> screen().contains("暂无数据"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageThenEnds() throws Exception {
        start("全部", null);
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 11);   // a page of 10 and the load-more footer
        // Scrolling to position 10, the footer, asks for the next page. The second page adds 3
        // rows, so the count becomes 10 + 3 + footer = 14. Scrolling to that footer at position 13
        // then shows the end text.
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        list.scrollToPosition(13);
        waitFor(() -> screen().contains("没有更多数据"));
    }
}
