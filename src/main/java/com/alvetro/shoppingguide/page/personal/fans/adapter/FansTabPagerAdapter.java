/*
 * Feeds a ViewPager from a supplied list of fragments, with titles taken from a fixed array of
 * three entries. The page count comes from the list, but titles are read by position, so the list
 * must hold no more than three fragments. getItemPosition returns POSITION_NONE, so after
 * notifyDataSetChanged the pager drops its pages and asks getItem for them again.
 */
package com.alvetro.shoppingguide.page.personal.fans.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dtk.lib_base.mvp.BaseMvpFragment;

import java.util.ArrayList;

public class FansTabPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles = {"全部", "直属", "间接"};
    private ArrayList<BaseMvpFragment> fragments = new ArrayList<>();

    public FansTabPagerAdapter(FragmentManager fm, ArrayList<BaseMvpFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Any position of 3 or more throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
