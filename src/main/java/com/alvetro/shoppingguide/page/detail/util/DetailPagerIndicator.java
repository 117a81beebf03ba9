/*
 * Draws one indicator dot per ViewPager page into a given LinearLayout and highlights the dot of
 * the selected page. The constructor reads the page count from the pager's adapter once and adds
 * the dots, with the first one selected. onPageSelected then restyles every dot: the current dot
 * gets the selected background at 15dp by 5dp, and the others get the unselected background as 5dp
 * squares. The adapter must be set before construction. The dots only follow the pages once this
 * object is registered as the pager's page change listener, which the constructor does not do.
 */
package com.alvetro.shoppingguide.page.detail.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvetro.shoppingguide.util.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {

    private Context context;
    private ViewPager viewPager;
    private LinearLayout container;//容器，用来装载指示器的容器
    /**
     * Fixed at construction, so pages added to the adapter later get no dot.
     */
    private int count;//指示器的数量
    /**
     * Holds the dots in page order, so index j belongs to page j.
     */
    private List<View> dots = new ArrayList<>();
    private int unSelectedID, selectedID;//未选中、选中的小圆点背景

    public DetailPagerIndicator(Context context, ViewPager viewPager, LinearLayout container, int unSelectedID, int selectedID) {
        this.context = context;
        this.viewPager = viewPager;
        this.container = container;
        this.unSelectedID = unSelectedID;
        this.selectedID = selectedID;
        // Fails if the pager has no adapter yet; a count of zero adds no dots.
        this.count = this.viewPager.getAdapter().getCount();

        for (int i = 0; i < count; i++) {
            View mView = new View(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //指定指示器的布局参数
            layoutParams.leftMargin = ScreenUtil.dpToPx(2.5);
            layoutParams.rightMargin = ScreenUtil.dpToPx(2.5);

            // The first page starts selected, so dot 0 is drawn wide before any page change
            // arrives.
            if (i == 0) {
                //当前页选中状态的小圆点背景
                mView.setBackgroundResource(selectedID);

                //把属性赋给指示器

                layoutParams.height = ScreenUtil.dpToPx(5);
                layoutParams.width = ScreenUtil.dpToPx(15);
            } else {
                //否则设置成非选中状态的背景
                mView.setBackgroundResource(unSelectedID);

                //把属性赋给指示器
                layoutParams.height = ScreenUtil.dpToPx(5);
                layoutParams.width = ScreenUtil.dpToPx(5);

            }
            // Dots are appended, so any children the container already holds stay in front of
            // them.
            this.container.addView(mView, layoutParams);
            dots.add(mView);
        }
    }

    /**
     * Left empty because only a final page selection changes the dots, not scrolling progress.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int j = 0; j < count; j++) {
            // position % count maps positions beyond the dot count back onto a dot; for example,
            // position 7 with 4 dots highlights dot 3.
            if (position % count == j) {//选中状态小圆点
                // Fresh params are built for every dot on each selection, so no dot keeps the size
                // it had for an earlier page.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                layoutParams.leftMargin = ScreenUtil.dpToPx(2.5);
                layoutParams.rightMargin = ScreenUtil.dpToPx(2.5);

                layoutParams.height = ScreenUtil.dpToPx(5);
                layoutParams.width = ScreenUtil.dpToPx(15);

                dots.get(j).setLayoutParams(layoutParams);
                dots.get(j).setBackgroundResource(selectedID);

            } else {//非选中状态的小圆点
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                layoutParams.leftMargin = ScreenUtil.dpToPx(2.5);
                layoutParams.rightMargin = ScreenUtil.dpToPx(2.5);

                layoutParams.height = ScreenUtil.dpToPx(5);
                layoutParams.width = ScreenUtil.dpToPx(5);

                dots.get(j).setLayoutParams(layoutParams);
                dots.get(j).setBackgroundResource(unSelectedID);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
