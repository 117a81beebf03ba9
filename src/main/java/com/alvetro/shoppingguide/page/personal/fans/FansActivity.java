/*
 * Shows a top bar with a back button above a pager of three AllFansFragment lists, for the all,
 * direct and indirect types. The CustomTabLayout is bound to that pager for its tabs. newIntent
 * adds no extras, because the three lists are fixed here.
 */
package com.alvetro.shoppingguide.page.personal.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.alvetro.shoppingguide.page.personal.fans.adapter.FansTabPagerAdapter;
import com.alvetro.shoppingguide.page.personal.fans.fragment.AllFansFragment;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.lib_view.topbar.QMUITopBar;

import java.util.ArrayList;

/**
 * 我的粉丝：全部、直属、间接三个标签页。
 */
public class FansActivity extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, FansActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        QMUITopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle("我的粉丝");
        // The back button just finishes the activity.
        topBar.getLeftBackButton().setOnClickListener(v -> finish());
        // Pages follow insertion order: 0 is all, 1 is direct, 2 is indirect.
        ArrayList<BaseMvpFragment> fragments = new ArrayList<>();
        fragments.add(AllFansFragment.newInstance(AllFansFragment.TYPE_ALL));
        fragments.add(AllFansFragment.newInstance(AllFansFragment.TYPE_DIRECT));
        fragments.add(AllFansFragment.newInstance(AllFansFragment.TYPE_INDIRECT));
        ViewPager pager = findViewById(R.id.view_pager);
        // FansTabPagerAdapter receives the fragment list exactly as built above, in the same
        // order.
        pager.setAdapter(new FansTabPagerAdapter(getSupportFragmentManager(), fragments));
        // all three pages keep their views: a fragment's view made again would start an empty list at its next page
        pager.setOffscreenPageLimit(2);
        ((CustomTabLayout) findViewById(R.id.tab_layout)).setViewPager(pager);
    }
}
