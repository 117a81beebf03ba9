/*
 * Shows a ViewPager's page titles as a scrollable row of text tabs and keeps the row and the pager
 * in step in both directions. Tapping a tab sets the pager's item. The pager's page-selected
 * callback then calls selectTab, which marks the chosen tab as selected, gives it its own text
 * size and scrolls it into view. setViewPager must run before tabs exist; until then the setters
 * only store values.
 */
package com.dtk.lib_view.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1384638.R;

/**
 * 可横向滑动的 Tab 栏：一个 Tab 对应 ViewPager 的一页（标题取自 adapter 的 getPageTitle）。
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsLayout;
    private ViewPager viewPager;
    private float textSize = 14f;
    private float selectedTextSize = 14f;
    private int scrollOffset;

    /**
     * One listener instance is kept so setViewPager can remove it before adding it again.
     */
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the row to at least the view's width when the tabs are narrower than the view.
        setFillViewport(true);
        tabsLayout = new LinearLayout(context);
        addView(tabsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Text sizes (sp) of the other tabs and of the selected one.
     */
    public void setTabTextSize(float textSize, float selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
        if (viewPager != null) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    /**
     * Pixels from the left edge at which a selected tab (other than the first) is scrolled to.
     */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    /**
     * Builds one tab per page of the pager's current adapter; call again after the adapter changes.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Drops the old tabs so a repeated call rebuilds the row from the adapter's current pages.
        tabsLayout.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives no tabs, but the listener is still attached.
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setTextColor(getResources().getColorStateList(R.color.view_tab_text));
            final int position = i;
            // Only moves the pager; the pageListener callback then updates the tab states.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Removing first means a second call on the same pager does not register the listener
        // twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        selectTab(pager.getCurrentItem());
    }

    /**
     * Updates every tab on each call, so a previously selected tab loses its state and size.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabsLayout.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : textSize);
        }
        // after layout, so the tab's left edge is known
        post(() -> {
            // The posted task runs later, so it checks that the tab still exists after a possible
            // rebuild.
            if (position < tabsLayout.getChildCount()) {
                // Aligns the tab's left edge with scrollOffset: a tab at 300 px with offset 100
                // scrolls to 200. The first tab always scrolls to 0.
                smoothScrollTo(tabsLayout.getChildAt(position).getLeft() - (position > 0 ? scrollOffset : 0), 0);
            }
        });
    }
}
