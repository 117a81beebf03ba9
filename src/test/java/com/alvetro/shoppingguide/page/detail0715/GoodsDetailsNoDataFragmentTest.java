/*
 * Robolectric tests for the goods detail screen in its no-data layout, where a two-column
 * recommendation list pages in more goods as it scrolls. Setup opens goods "9", waits for the
 * recommendation RecyclerView, then reads its adapter, so list and adapter are set in that order
 * before any test runs. The tests scroll to trigger paging, hand a list straight to the fragment,
 * and check the intent sent by the home button.
 */
package com.alvetro.shoppingguide.page.detail0715;

import static com.alvetro.shoppingguide.page.detail0715.DetailTesting.openGoods;
import static com.alvetro.shoppingguide.page.detail0715.DetailTesting.settle;
import static com.alvetro.shoppingguide.page.detail0715.DetailTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.alvetro.shoppingguide.page.detail.adapter.RecNoDataRecommendAdapter;
import com.alvetro.shoppingguide.page.index.aindex.IndexActivity;
import com.alvetro.shoppingguide.page.index.home.bean.MGoodsData;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsNoDataFragmentTest {
    private GoodsDetailActivity activity;
    private RecyclerView list;
    private RecNoDataRecommendAdapter adapter;

    @Before
    public void openUnknownGoods() throws InterruptedException {
        activity = openGoods("9");
        waitFor(() -> activity.findViewById(R.id.recycler_rec_no_data) != null);
        list = activity.findViewById(R.id.recycler_rec_no_data);
        adapter = (RecNoDataRecommendAdapter) list.getAdapter();
        // Waiting for four items means the first recommendation page has arrived, so no test
        // scrolls against an empty list.
        waitFor(() -> adapter.getItemCount() == 4);
    }

    @Test
    public void recommendationsInTwoColumnsPageAtTheEnd() throws InterruptedException {
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Scrolling to the end requests page 2, which adds two items (4 to 6) and leaves the
        // adapter loaded.
        scrollToTheEnd();
        waitFor(() -> adapter.getItemCount() == 6);
        assertEquals(RecNoDataRecommendAdapter.STATE_LOADED, adapter.getLoadState());
        // page 3 is empty: no more pages
        scrollToTheEnd();
        waitFor(() -> adapter.getLoadState() == RecNoDataRecommendAdapter.STATE_NO_MORE);
        assertEquals(6, adapter.getItemCount());
    }

    @Test
    public void aSingleItemListStopsPaging() {
        // The one-item list goes straight to the fragment with no request; the asserts expect the
        // adapter to hold only that item and to be in the no-more state, so the scroll starts no
        // new page.
        MGoodsData goods = new Gson().fromJson("{\"id\":1001,\"title\":\"T恤\"}", MGoodsData.class);
        ((GoodsDetailsNoDataFragment) activity.getSupportFragmentManager().findFragmentById(R.id.goods_detail_content))
                .appendRecommendGoods(Collections.singletonList(goods));
        scrollToTheEnd();
        assertEquals(RecNoDataRecommendAdapter.STATE_NO_MORE, adapter.getLoadState());
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void homeButtonBringsIndexForward() {
        activity.findViewById(R.id.linear_detail_no_date_top_home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP must be set, and the IntentDataBean's url must name the home page.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("HomePage", ((IntentDataBean) home.getSerializableExtra("intentBean")).getUrl());
    }

    private void scrollToTheEnd() {
        // 20000 px is far past the content here; ten settle rounds let the scroll and any page
        // load it starts finish before the caller checks.
        list.smoothScrollBy(0, 20000);
        for (int i = 0; i < 10; i++) {
            settle();
        }
    }
}
