/*
 * Binds a CustomTabLayout to a three-page ViewPager. It checks that tab texts come from the page
 * titles, that a tab click moves the pager, and that only the selected tab is marked selected and
 * drawn at the larger text size.
 */
package com.dtk.lib_view.tablayout;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomTabLayoutTest {

    @Test
    public void tabsFollowThePagerAndTheSelectedOneIsLarger() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ViewPager pager = new ViewPager(activity);
        // A minimal adapter: 3 pages titled tab0 to tab2, each a blank View. Object identity
        // decides which view belongs to which page.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "tab" + position;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        CustomTabLayout tabLayout = new CustomTabLayout(activity);
        // Normal and selected text sizes in sp; the checks below convert them to pixels with
        // scaledDensity.
        tabLayout.setTabTextSize(14f, 20f);
        tabLayout.setViewPager(pager);
        // The tab views sit one per page, in page order, inside the layout's first child.
        ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
        TextView third = (TextView) tabs.getChildAt(2);
        assertEquals("tab2", third.getText().toString());

        // A click on the third tab must select page 2 and move the selected state from tab 0 to
        // this tab.
        third.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(third.isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        float density = activity.getResources().getDisplayMetrics().scaledDensity;
        // At a scaledDensity of 1.5, for example, the selected tab would be 20 × 1.5 = 30 px and
        // the others 14 × 1.5 = 21 px.
        assertEquals(20f * density, third.getTextSize(), 0.01f);
        assertEquals(14f * density, ((TextView) tabs.getChildAt(0)).getTextSize(), 0.01f);
    }
}
