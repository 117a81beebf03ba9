/*
 * Shows two pager pages for one goods id, which is read from the intent under
 * FragmentComments.tbIdKey and handed to each page's newInstance. onQuestionItemClicked adds the
 * question detail fragment into a separate container and puts it on the back stack, so back
 * removes the detail before leaving the page.
 */
package com.alvetro.shoppingguide.page.comments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.lib_view.topbar.QMUITopBar;

/**
 * 评价问答页：extra "tbID" 商品的评价（FragmentComments）与问大家（FragmentGoodsQuestionList）两页；
 * 点问题的“查看全部回答”盖上问题详情（FragmentGoodsQuestionDetail），返回键收起。
 */
public class GoodsDetailsCommentsActivity extends AppCompatActivity {
    private static final String[] TITLES = {"评价", "问大家"};
    private String tbId;

    /**
     * Stores the id under the same key that onCreate reads, so callers do not need to know the
     * key.
     */
    public static Intent newIntent(Context context, String tbId) {
        return new Intent(context, GoodsDetailsCommentsActivity.class).putExtra(FragmentComments.tbIdKey, tbId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_comments);
        // Read before the adapter is set, because getItem uses it; a missing extra gives null to
        // both pages.
        tbId = getIntent().getStringExtra(FragmentComments.tbIdKey);
        QMUITopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle("评价问答");
        // Back goes through onBackPressed, not finish, so an open question detail is popped first.
        topBar.getLeftBackButton().setOnClickListener(v -> onBackPressed());
        ViewPager pager = findViewById(R.id.vp_comments);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is comments and any other position is questions; the page count is
                // fixed at TITLES.length, which is two.
                return position == 0 ? FragmentComments.newInstance(tbId) : FragmentGoodsQuestionList.newInstance(tbId);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((CustomTabLayout) findViewById(R.id.tab_comments)).setViewPager(pager);
    }

    /** A question's child view was clicked: the question detail covers the pages until back. */
    public void onQuestionItemClicked() {
        // The detail fragment receives only the goods id held by this activity, not anything from
        // the clicked question.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.comments_detail_content, FragmentGoodsQuestionDetail.newInstance(tbId))
                .addToBackStack(null)
                .commit();
    }
}
