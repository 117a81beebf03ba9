/*
 * Shows one ThingPickFragment page and checks its child-category strip, the grid pop-up, the posts
 * list with paging and float buttons, and the error and retry path. showPage builds the page from
 * parent id "1" and pairs of child id and name. It reuses await, findText and show from
 * IndexPostThingsFragmentTest, and StubApi supplies the posts. awaitPosts returns the list once a
 * time text from the first page of posts is shown.
 */
package com.alvetro.shoppingguide.page.index.things;

import static android.os.Looper.getMainLooper;
import static com.alvetro.shoppingguide.page.index.things.IndexPostThingsFragmentTest.await;
import static com.alvetro.shoppingguide.page.index.things.IndexPostThingsFragmentTest.findText;
import static com.alvetro.shoppingguide.page.index.things.IndexPostThingsFragmentTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvetro.shoppingguide.testing.StubApi;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.ThingsCategoryBean.CategoriesBean.ChildBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ThingPickFragmentTest {
    /**
     * A new host is built for each test method, because JUnit makes a fresh instance per test.
     */
    private final AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);

    @After
    public void reset() {
        StubApi.fail(null);
        shadowOf(getMainLooper()).idle(); // butterknife's click debounce is static: let it re-enable
    }

    private ThingPickFragment showPage(String... childIdsAndNames) {
        ArrayList<ChildBean> children = new ArrayList<>();
        // Reads the arguments two at a time, an id and then a name. An odd count throws
        // ArrayIndexOutOfBoundsException on the last pair, and no arguments give an empty child
        // list.
        for (int i = 0; i < childIdsAndNames.length; i += 2) {
            children.add(new ChildBean(childIdsAndNames[i], childIdsAndNames[i + 1]));
        }
        return show(host, ThingPickFragment.newInstance("1", children));
    }

    private static RecyclerView awaitPosts(View root) throws InterruptedException {
        // The time text serves only as the sign that the first page of posts has been drawn.
        await(() -> findText(root, "2019-07-19 10:01") != null);
        return root.findViewById(R.id.recycler_things_post);
    }

    @Test
    public void childCategoriesShowAsAStripAndTheGridPopUpJumpsToAPage() {
        ThingPickFragment page = showPage("11", "今日必推", "12", "美食", "13", "女装", "14", "美妆", "15", "居家");
        View root = page.getView();
        ViewPager pager = root.findViewById(R.id.sub_viewpager);
        // The five children passed in become five pages, and the strip shows their names.
        assertEquals(5, pager.getAdapter().getCount());
        assertNotNull(findText(root.findViewById(R.id.sub_indicator), "美妆"));

        root.findViewById(R.id.img_arrrow_choise).performClick();
        // Runs whatever the arrow tap posted to the main looper before the pop-up's visibility is
        // checked.
        shadowOf(getMainLooper()).idle();
        View popup = root.findViewById(R.id.user_pop_choice_things_category);
        assertEquals(View.VISIBLE, popup.getVisibility());
        RecyclerView grid = root.findViewById(R.id.recycleView);
        // The pop-up grid has four columns. Adapter position 3 is the fourth child passed in.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        RecyclerView.ViewHolder fourth = grid.findViewHolderForAdapterPosition(3);
        assertEquals("美妆", ((TextView) fourth.itemView.findViewById(R.id.name)).getText().toString());

        // Tapping a grid item hides the pop-up and moves the pager to the same index, 3.
        fourth.itemView.performClick();
        assertEquals(View.GONE, popup.getVisibility());
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void withoutChildCategoriesTheArrowOnlyToasts() {
        // With no children, the arrow opens no pop-up and only raises a custom toast, whose text
        // sits in tv_toast_custom.
        View root = showPage().getView();
        root.findViewById(R.id.img_arrrow_choise).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.user_pop_choice_things_category).getVisibility());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom);
        assertEquals("暂无筛选数据", toast.getText().toString());
    }

    @Test
    public void aChildPageListsItsPostsAndScrollingUpdatesTheFloatButtons() throws InterruptedException {
        View root = showPage("11", "今日必推").getView();
        RecyclerView list = awaitPosts(root);
        assertNotNull(findText(list, "今日必推好物第1弹：券后价更低，手慢无！"));
        View floatButton = root.findViewById(R.id.relative_float_btn);
        assertEquals(View.GONE, floatButton.getVisibility());

        // A 3000-pixel scroll goes past the point where the float button appears. Straight after
        // the scroll, the count block is the one showing.
        list.scrollBy(0, 3000);
        assertEquals(View.VISIBLE, floatButton.getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_float_btn_num).getVisibility());

        // The to-top tap must hide the float button again as the list goes back to its start.
        root.findViewById(R.id.linear_float_btn_to_top).performClick();
        assertEquals(View.GONE, floatButton.getVisibility());
    }

    @Test
    public void theListPagesToTheEnd() throws InterruptedException {
        View root = showPage("11", "今日必推").getView();
        RecyclerView list = awaitPosts(root);
        // The first page fills PAGE_SIZE rows, and the load-more footer adds one more item.
        assertEquals(ThingPickSubFragment.PAGE_SIZE + 1, list.getAdapter().getItemCount()); // + footer
        list.scrollToPosition(ThingPickSubFragment.PAGE_SIZE);
        // After the second page the list holds 13 posts plus the footer. Scrolling to that footer
        // then shows the end text.
        await(() -> list.getAdapter().getItemCount() == 13 + 1);
        list.scrollToPosition(13);
        shadowOf(getMainLooper()).idle();
        assertNotNull(findText(list, "没有更多数据"));
    }

    @Test
    public void aFailedChildPageShowsTheErrorAndRetryLoads() throws InterruptedException {
        // Only the posts endpoint fails. The strip and pager are built from the arguments, so the
        // error appears inside the child page.
        StubApi.fail("things/posts");
        View root = showPage("12", "美食").getView();
        await(() -> findText(root, "重新加载") != null);
        StubApi.fail(null);
        findText(root, "重新加载").performClick();
        // The retry loads the same child's posts, now successfully, and its first post's text
        // appears.
        await(() -> findText(root, "美食推荐1：零食大礼包限时特价") != null);
    }
}
