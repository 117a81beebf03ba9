/*
 * FragmentStatePagerAdapter over two parallel lists: page i shows fragments[i] with tab title
 * titles[i], and the page count is the fragment count.
 */
package com.alvetro.shoppingguide.widget.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 每页一个 Fragment，带 Tab 标题。
 */
public class TitlePagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    /**
     * Must hold at least as many entries as fragments, or getPageTitle throws
     * IndexOutOfBoundsException for the later pages.
     */
    private final List<String> titles;

    public TitlePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are kept by reference, so changes made to them later show up here.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
