/*
 * Tests GoodsDetailActivity for goods 1001 at xxhdpi density, so pixel checks use that density.
 * Before each test, openKnownGoods opens the page and waits until the list shows the title, the
 * shop, the comment count and three detail pictures, because the rows fill in from several
 * requests. Rows are read through DetailTesting.bind, which binds a fresh holder from the adapter,
 * so rows off screen can still be checked and clicked. The tests cover the rows' texts, the four
 * title indicators that jump to rows and follow the scroll, the back-to-top button, the links in
 * the more menu and price row, and the comments panel with its back handling.
 */
package com.alvetro.shoppingguide.page.detail0715;

import static com.alvetro.shoppingguide.page.detail0715.DetailTesting.bind;
import static com.alvetro.shoppingguide.page.detail0715.DetailTesting.openGoods;
import static com.alvetro.shoppingguide.page.detail0715.DetailTesting.rowTexts;
import static com.alvetro.shoppingguide.page.detail0715.DetailTesting.settle;
import static com.alvetro.shoppingguide.page.detail0715.DetailTesting.texts;
import static com.alvetro.shoppingguide.page.detail0715.DetailTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alvetro.shoppingguide.page.detail0715.adapter.RecGoodDetailNewAdapter;
import com.alvetro.shoppingguide.page.web.WebViewNativeActivity;
import com.alvetro.shoppingguide.util.screen.ScreenUtil;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_view.topbar.QMUITopBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class GoodsDetailActivityTest {
    private GoodsDetailActivity activity;
    private RecyclerView list;

    @Before
    public void openKnownGoods() throws InterruptedException {
        activity = openGoods("1001");
        // The list view may appear late, so it is awaited before it is read.
        waitFor(() -> activity.findViewById(R.id.recycler_goods_detail) != null);
        list = activity.findViewById(R.id.recycler_goods_detail);
        // The three pictures fix the row count and layout that the indicator and row tests depend
        // on.
        waitFor(() -> rowTexts(list).contains("抽纸巾整箱30包") && rowTexts(list).contains("优衣良品旗舰店")
                && rowTexts(list).contains("评价(3)") && ((RecGoodDetailNewAdapter) list.getAdapter()).getPicItemList().size() == 3);
    }

    @Test
    public void knownGoodsShowsItsRows() {
        // rowTexts binds every row, so rows off screen are included.
        String texts = rowTexts(list);
        for (String text : new String[]{"小***鱼 3分钟前领券购买", "今日爆款", "¥14.9", "天猫价 ¥19.9", "已售 1200",
                "【天猫】纯棉短袖T恤女宽松", "¥5 优惠券", "使用期限 2024.07.01-2024.07.31", "宝贝描述 4.9", "好评率66%",
                "面料很舒服", "商品详情", "热销推荐"}) {
            assertTrue(text, texts.contains(text));
        }
        // Ten rows: with three pictures the detail block takes rows 5 to 8, and row 9 is the last.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void indicatorsScrollToTheirRowsAndFollowTheScroll() {
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        // Scrolls away from the top first, so each indicator click has to move the list.
        list.scrollBy(0, 700);
        // a row is scrolled to just under the title bar and its indicator
        int titleBar = ScreenUtil.getStatusBarHeight() + ScreenUtil.dpToPx(48.0);
        // Indicator 2 lands on row 4, the comments intro.
        activity.findViewById(R.id.linear_detail_indicator2).performClick();
        settle();
        assertEquals(titleBar, rowTop(4));
        assertIndicator(2);
        // Indicator 3 lands on row 5, the first detail row.
        activity.findViewById(R.id.linear_detail_indicator3).performClick();
        settle();
        assertEquals(titleBar, rowTop(5));
        assertIndicator(3);
        // Indicator 1 goes back to the very top instead of to a title-bar offset.
        activity.findViewById(R.id.linear_detail_indicator1).performClick();
        settle();
        assertEquals(0, manager.findFirstVisibleItemPosition());
        // scrolling by hand: the first wholly visible row picks the indicator (0-3, 4, 5-8 with 3 pictures, 9)
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, 200);
            int row = manager.findFirstCompletelyVisibleItemPosition();
            // When no row is wholly visible, as with a picture taller than the screen, the first
            // partly visible row decides.
            row = row < 0 ? manager.findFirstVisibleItemPosition() : row;
            // Example: row 6 is a picture, and 6 ≤ 8 selects indicator 3.
            assertIndicator(row < 4 ? 1 : row == 4 ? 2 : row <= 8 ? 3 : 4);
        }
        // After 40 steps of 200 px the list is at its last row, so indicator 4 stays selected.
        assertIndicator(4);
    }

    @Test
    public void backToTopShowsPast5000px() {
        View toTop = activity.findViewById(R.id.linear_float_to_top);
        assertEquals(View.GONE, toTop.getVisibility());
        for (int i = 0; i < 30; i++) {
            // 30 steps of 300 px scroll 9000 px, past the 5000 px in the test's name.
            list.scrollBy(0, 300);
        }
        assertEquals(View.VISIBLE, toTop.getVisibility());
        toTop.performClick();
        settle();
        // The button is expected to scroll back to row 0.
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void moreRightsAndCouponBuyOpenTheirPages() {
        activity.findViewById(R.id.relative_title_more).performClick();
        // The more button opens a popup window, which Robolectric keeps as the latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(texts(popup.getContentView()).contains("评价问答"));
        ((android.view.ViewGroup) popup.getContentView()).getChildAt(2).performClick();
        // The popup's third child opens a page that receives the goods id.
        assertEquals("1001", shadowOf(activity).getNextStartedActivity().getStringExtra("goods_id"));

        // Row 2 is the price row that holds the rights and coupon links.
        View price = bind(list, 2);
        price.findViewById(R.id.tv_detail_rights).performClick();
        Intent rights = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewNativeActivity.class.getName(), rights.getComponent().getClassName());
        // Both links open the web view activity, and the test tells them apart by the end of the
        // address.
        assertTrue(rights.getStringExtra("intent_webview_address").endsWith("/rights"));
        price.findViewById(R.id.linear_detail_coupon).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("intent_webview_address").endsWith("/buy/1001"));
    }

    @Test
    public void commentIntroOpensTheCommentsPanel() throws InterruptedException {
        View panel = activity.findViewById(R.id.detail_fg_content);
        // Row 4, the comments intro, opens the panel over the list.
        bind(list, 4).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        waitFor(() -> texts(panel).contains("面料很舒服"));
        RecyclerView comments = panel.findViewById(R.id.swipe_target);
        // The last row of the comment list is the footer text only.
        assertEquals("没有更多评论了\n", texts(bind(comments, comments.getAdapter().getItemCount() - 1)));
        View singleLine = panel.findViewById(R.id.rv_single_line_comments);
        View allTags = panel.findViewById(R.id.rv_comments);
        assertTrue(texts(singleLine).startsWith("质量很好(2)"));
        assertEquals(View.GONE, allTags.getVisibility());
        // The arrow switches between the single-line keyword row and the full keyword list.
        panel.findViewById(R.id.btn_arrow).performClick();
        assertEquals(View.GONE, singleLine.getVisibility());
        assertEquals(View.VISIBLE, allTags.getVisibility());
        panel.findViewById(R.id.btn_arrow).performClick();
        assertEquals(View.VISIBLE, singleLine.getVisibility());

        ((QMUITopBar) panel.findViewById(R.id.top_bar)).getLeftBackButton().performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // back closes an open panel first, then the page
        bind(list, 4).performClick();
        // The first back closes the panel without finishing; the second finishes the page.
        activity.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Top of the row with its margin. */
    private int rowTop(int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        // Subtracting the top margin gives the row's outer edge, which is what the scroll lines up
        // under the title bar.
        return row.getTop() - ((ViewGroup.MarginLayoutParams) row.getLayoutParams()).topMargin;
    }

    private void assertIndicator(int selected) {
        int[] lines = {R.id.view_detail_indicator1, R.id.view_detail_indicator2, R.id.view_detail_indicator3, R.id.view_detail_indicator4};
        for (int i = 0; i < 4; i++) {
            // Only the selected indicator line is VISIBLE; the others are INVISIBLE, so they keep
            // their space.
            assertEquals("indicator " + (i + 1), i + 1 == selected ? View.VISIBLE : View.INVISIBLE,
                    activity.findViewById(lines[i]).getVisibility());
        }
    }
}
