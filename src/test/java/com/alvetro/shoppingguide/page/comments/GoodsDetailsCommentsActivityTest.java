/*
 * Tests GoodsDetailsCommentsActivity, whose fragment manager holds the comments page at index 0
 * and the questions page at index 1, against the stub API. Goods 1001 has comments, keywords and
 * questions, while goods 1003 has no comments. The page helper builds the activity once per test
 * and returns a fragment's view by index, so several calls share one activity. DetailTesting's
 * waitFor and settle idle the main looper, together with its delayed tasks, until answers have
 * been shown. stopFailing clears any failing request path after each test.
 */
package com.alvetro.shoppingguide.page.comments;

import static com.alvetro.shoppingguide.page.detail0715.DetailTesting.clickText;
import static com.alvetro.shoppingguide.page.detail0715.DetailTesting.settle;
import static com.alvetro.shoppingguide.page.detail0715.DetailTesting.texts;
import static com.alvetro.shoppingguide.page.detail0715.DetailTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvetro.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.alvetro.shoppingguide.testing.StubApi;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsCommentsActivityTest {
    private GoodsDetailsCommentsActivity activity;

    @After
    public void stopFailing() {
        // Clears the failing path so it does not carry into the next test.
        StubApi.fail(null);
    }

    private View page(int index) {
        // Builds the activity only on first use; noCommentsShowsEmpty sets activity itself first,
        // so page reuses that activity for goods 1003.
        activity = activity != null ? activity : Robolectric.buildActivity(GoodsDetailsCommentsActivity.class,
                GoodsDetailsCommentsActivity.newIntent(RuntimeEnvironment.getApplication(), "1001")).setup().get();
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void commentsAndQuestionsOfTheGoodsAndAQuestionsDetail() throws InterruptedException {
        View comments = page(0);
        View questions = page(1);
        waitFor(() -> texts(comments).contains("面料很舒服") && texts(questions).contains("会起球吗？"));
        // The keyword header shows each word with its count in parentheses.
        assertTrue(texts(comments).contains("质量很好(2)"));
        RecyclerView questionList = questions.findViewById(R.id.swipe_target);
        // Opening all answers of the first question is expected to put a question detail fragment
        // into the detail container.
        questionList.getChildAt(0).findViewById(R.id.tv_qe_all_answers).performClick();
        // Lets the fragment transaction and any delayed posts run before the check.
        settle();
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.comments_detail_content);
        assertTrue(detail instanceof FragmentGoodsQuestionDetail);
        // Back pops the detail fragment instead of finishing, which leaves the container empty.
        activity.onBackPressed();
        settle();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.comments_detail_content));
    }

    @Test
    public void noCommentsShowsEmpty() throws InterruptedException {
        activity = Robolectric.buildActivity(GoodsDetailsCommentsActivity.class,
                GoodsDetailsCommentsActivity.newIntent(RuntimeEnvironment.getApplication(), "1003")).setup().get();
        View comments = page(0);
        waitFor(() -> texts(comments).contains("暂无数据"));
        // With no comments the swipe container is gone and only the empty text shows.
        assertEquals(View.GONE, comments.findViewById(R.id.swipeToLoadLayout).getVisibility());
    }

    @Test
    public void retryAndRefreshReloadAfterAnError() throws InterruptedException {
        // Fails the comment list request so the first load ends on the retry text.
        StubApi.fail("comments/list");
        View comments = page(0);
        waitFor(() -> texts(comments).contains("重新加载"));
        StubApi.fail(null);
        clickText(comments, "重新加载");
        waitFor(() -> texts(comments).contains("面料很舒服"));

        StubApi.fail("comments/list");
        SwipeToLoadLayout swipe = comments.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        waitFor(() -> texts(comments).contains("重新加载"));
        // An error must also end the refresh, or the spinner would stay on.
        assertFalse(swipe.isRefreshing());
        StubApi.fail(null);
        swipe.setRefreshing(true);
        waitFor(() -> texts(comments).contains("面料很舒服") && !swipe.isRefreshing());
    }

    @Test
    public void keywordHeaderIsRemovedAndRebuilt() throws InterruptedException {
        View view = page(0);
        FragmentComments fragment = (FragmentComments) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = view.findViewById(R.id.swipe_target);
        GoodsCommentsAdapter adapter = (GoodsCommentsAdapter) list.getAdapter();
        // Waits for the first load's three comments so a late answer cannot overwrite the
        // responses given below.
        waitFor(() -> adapter.getData().size() == 3);
        Gson gson = new Gson();
        // A response with no keywords is expected to remove the keyword header.
        fragment.showComments(gson.fromJson("{\"comments\":[{\"content\":\"好\"}]}", GoodsDCommentsResponse.class));
        assertEquals(0, adapter.getHeaderLayoutCount());
        // A response with keywords builds the header again, and exactly one header is expected.
        fragment.showComments(gson.fromJson("{\"keywords\":[{\"word\":\"好看\",\"count\":1}],\"comments\":[{\"content\":\"好\"}]}",
                GoodsDCommentsResponse.class));
        assertEquals(1, adapter.getHeaderLayoutCount());
        settle();
        // The header comes first in the list, written as word(count).
        assertTrue(texts(list).startsWith("好看(1)\n"));
    }
}
