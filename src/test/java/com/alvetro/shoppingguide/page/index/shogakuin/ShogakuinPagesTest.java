/*
 * Runs the shogakuin list, detail and intro activities under Robolectric against StubApi. start
 * builds an activity through setup(), and app supplies the context that the newIntent factories
 * need. await alternates short sleeps with draining the main looper so that replies from other
 * threads get delivered. shows searches the shown view tree for an exact text. reset clears any
 * endpoint failure a test has set.
 */
package com.alvetro.shoppingguide.page.index.shogakuin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetro.shoppingguide.page.index.shogakuin.adapter.ShogakuinAdapter;
import com.alvetro.shoppingguide.testing.StubApi;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.ShogakuinEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The three shogakuin pages against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ShogakuinPagesTest {
    /**
     * The exact text the pages show for a failed reply or one without data. shows matches it only
     * as a whole text.
     */
    private static final String ERROR = "网络不给力，请稍后重试";

    @After
    public void reset() {
        StubApi.fail(null);
    }

    @Test
    public void listShowsTheServerPageWithImagesPagesToTheEndAndOpensADetail() {
        ShogakuinListActivity activity = start(ShogakuinListActivity.class,
                ShogakuinListActivity.newIntent(app(), "1", "新手教程"));
        RecyclerView list = activity.findViewById(R.id.rv_shogakuin);
        ShogakuinAdapter adapter = (ShogakuinAdapter) list.getAdapter();
        // Waits for both the 20 rows of page 1 and the first row's image, because images load
        // asynchronously as well.
        await(() -> adapter.getData().size() == 20
                && ((ImageView) list.getChildAt(0).findViewById(R.id.img_view)).getDrawable() != null);
        // Page 1 of type 1 starts at id 11, as the last assertion confirms, so the second row
        // carries id 12.
        ShogakuinEntity second = (ShogakuinEntity) adapter.getItem(1);
        assertEquals("12", second.getId());

        // Tapping a row starts the detail page with that row's id and the list's type, both as
        // string extras.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShogakuinDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("id"));
        assertEquals("1", next.getStringExtra("type"));

        // the end of page 1 asks for page 2, which has fewer rows than a page: the footer ends
        list.scrollToPosition(20);
        // The 20 rows of page 1 plus the 3 rows of page 2 make 23.
        await(() -> adapter.getData().size() == 23);
        list.scrollToPosition(23);
        await(() -> shows(activity.getWindow().getDecorView(), "没有更多数据"));
        // The first row is unchanged after paging, so page 2 was appended and did not replace page
        // 1.
        assertEquals("11", ((ShogakuinEntity) adapter.getItem(0)).getId());
    }

    @Test
    public void pageOneErrorsAndEmptyTypesShowTheirStateALaterPageErrorKeepsTheRows() throws Exception {
        StubApi.fail("shogakuin/list");
        // With the list endpoint failing, page 1 shows the error text instead of rows.
        Activity failed = start(ShogakuinListActivity.class, ShogakuinListActivity.newIntent(app(), "1", ""));
        await(() -> shows(failed.getWindow().getDecorView(), ERROR));
        StubApi.fail(null);

        // Type 3 has no rows on the stub, so its page 1 shows the empty text.
        Activity empty = start(ShogakuinListActivity.class, ShogakuinListActivity.newIntent(app(), "3", ""));
        await(() -> shows(empty.getWindow().getDecorView(), "暂无数据"));

        ShogakuinListActivity activity = start(ShogakuinListActivity.class,
                ShogakuinListActivity.newIntent(app(), "1", ""));
        RecyclerView list = activity.findViewById(R.id.rv_shogakuin);
        await(() -> ((ShogakuinAdapter) list.getAdapter()).getData().size() == 20);
        // The failure is switched on only after page 1 has loaded, so it hits the page-2 request
        // alone.
        StubApi.fail("shogakuin/list");
        list.scrollToPosition(20);
        await(() -> shows(activity.getWindow().getDecorView(), "正在加载中..."));
        // The sleep and idle give the failed page-2 reply time to arrive and be handled. After
        // that, the list must still be shown with its 20 rows and must not be swapped for the
        // error state.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isShown());
        assertEquals(20, ((ShogakuinAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void detailShowsTheServerText() {
        // Type 1 with id 12 is the same item that the list test opens.
        Activity activity = start(ShogakuinDetailActivity.class, ShogakuinDetailActivity.newIntent(app(), 1, "12", ""));
        await(() -> shows(activity.getWindow().getDecorView(), "分享教程：点击分享，选择海报，发给好友。"));
    }

    @Test
    public void aDetailWithoutDataShowsTheError() {
        // id 21 is of type 2, so type 1 has no such item: a success with null data
        Activity activity = start(ShogakuinDetailActivity.class, ShogakuinDetailActivity.newIntent(app(), 1, "21", ""));
        await(() -> shows(activity.getWindow().getDecorView(), ERROR));
    }

    @Test
    public void introShowsItsPageAndATapClosesIt() {
        ShogakuinIntroActivity activity = Robolectric.buildActivity(ShogakuinIntroActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_intro);
        // The intro pager holds a single page, and its picture is set as the view background, not
        // as an image source.
        assertEquals(1, pager.getAdapter().getCount());
        View page = pager.findViewById(R.id.iv_pager_guide_pic);
        assertNotNull(page.getBackground());
        page.performClick();
        assertTrue(activity.isFinishing());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void await(BooleanSupplier condition) {
        // Checks the condition before each round and runs at most 100 rounds of 50 ms, which is
        // about five seconds. The final assertTrue evaluates the condition once more, so a timeout
        // shows up as a plain test failure.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Runs the tasks queued on the main looper, where replies from other threads are
            // posted. Sleeping alone would deliver none of them.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean shows(View view, String text) {
        // isShown is false when the view or any of its ancestors is not visible, or when the view
        // is not attached, so text inside a hidden state layout does not count.
        if (!view.isShown()) {
            return false;
        }
        // contentEquals accepts any CharSequence, spanned text included, and needs the whole text
        // to match, not a part of it.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
