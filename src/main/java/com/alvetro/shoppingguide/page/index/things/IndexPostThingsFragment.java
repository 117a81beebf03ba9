/*
 * Shows the post-things tab: it asks ThingsPresenter for categories, then builds a MagicIndicator
 * tab strip and a ViewPager with one ThingPickFragment per category. LoadStatusView switches
 * between loading, content and error, and its retry button repeats the request. Each time the
 * fragment becomes visible it opens ThingsIntroActivity if ThingsIntroPrefs.isIntroShown returns
 * false.
 */
package com.alvetro.shoppingguide.page.index.things;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.cache.prefs.ThingsIntroPrefs;
import com.alvetro.shoppingguide.page.index.things.contract.ThingsContract;
import com.alvetro.shoppingguide.page.index.things.presenter.ThingsPresenter;
import com.alvetro.shoppingguide.page.web.WebViewNativeActivity;
import com.alvetro.shoppingguide.widget.ClipTitleView;
import com.alvetro.shoppingguide.widget.RoundLineIndicator;
import com.alvetro.shoppingguide.widget.ThingsNavigator;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * des：首页帖文-商品
 */
public class IndexPostThingsFragment extends BaseMvpFragment implements ThingsContract.ThingsView {
    /**
     * Set only in showCategories after a non-empty list; the retry listener calls loadCategories
     * directly and ignores it.
     */
    private boolean loaded = false;
    @Bind(R.id.main_indicator)
    MagicIndicator mainIndicator;
    @Bind(R.id.img_tip)
    AppCompatImageView imgTip;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.layoyt_main_indicator)
    RelativeLayout layoyt_main_indicator;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @OnClick(R.id.img_tip)
    void onTip() {
        // Opens WebViewNativeActivity with a title, a page address and the type value 30000 as
        // extras, whose keys must match what that activity reads.
        Intent intent = new Intent(mContext, WebViewNativeActivity.class);
        intent.putExtra("intent_title", "素材圈教程");
        intent.putExtra("intent_webview_address", "http://tutorial.example/wx_msgs/spview");
        intent.putExtra("intent_type", 30000);
        mContext.startActivity(intent);
    }


    /**
     * Gives the fragment a non-null but empty arguments Bundle.
     */
    public static IndexPostThingsFragment newInstance() {
        IndexPostThingsFragment fragment = new IndexPostThingsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * loadCategories casts getPresenter() to ThingsPresenter, so this must keep returning that
     * type.
     */
    protected ThingsPresenter createPresenter() {
        return new ThingsPresenter();
    }

    @Override
    protected void lazyLoad() {
        // isPrepared is set at the end of initViews. Categories therefore load only once views are
        // bound, and only until one load succeeds.
        if (isPrepared && !loaded) {
            loadCategories();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_post_things;
    }

    @Override
    protected void initViews(View view) {
        StatusBarUtil.setStatusBar(mContext, layoyt_main_indicator, false);
        // Retry goes straight to loadCategories, skipping the isPrepared and loaded checks in
        // lazyLoad.
        loadStatusView.setRetryClickListener(v -> loadCategories());
        // Set last, so lazyLoad runs only after setStatusBar and the retry listener are in place.
        isPrepared = true;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Checked on every visible transition, so the intro opens again each time the check
        // returns false.
        if (!ThingsIntroPrefs.isIntroShown()) {
            startActivity(ThingsIntroActivity.newIntent(mContext));
        }
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
    }

    @Override
    public void release() {
        super.release();
    }

    private void loadCategories() {
        // The loading state stays until showCategories or showError changes the status view.
        loadStatusView.showLoading();
        ((ThingsPresenter) getPresenter()).fetchCategories(getActivity());
    }

    /**
     * Tabs and pages come from the same list, so tab i and page i always refer to the same
     * category.
     */
    private void showCategoryTabs(final ArrayList<ThingsCategoryBean.CategoriesBean> categories) {
        mainIndicator.setBackgroundColor(Color.WHITE);
        ThingsNavigator commonNavigator = new ThingsNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return null == categories ? 0 : categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipTitleView simplePagerTitleView = new ClipTitleView(context);
                simplePagerTitleView.setText(categories.get(index).getName());
                simplePagerTitleView.setTextSize(UIUtil.dip2px(context, 15));
                simplePagerTitleView.setTextColor(Color.parseColor("#333333"));
                simplePagerTitleView.setClipColor(Color.WHITE);
                // A tab tap moves the pager to that index; ViewPagerHelper.bind below carries
                // pager scrolling back to the indicator.
                simplePagerTitleView.setOnClickListener(v -> viewpager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                RoundLineIndicator indicator = new RoundLineIndicator(context);
                float navigatorHeight = UIUtil.dip2px(context, 22);
                float borderWidth = UIUtil.dip2px(context, 0);
                // With borderWidth 0 the line is as tall as the 22dp navigator; at density 2,
                // dip2px gives 44px, so the radius is 22px and the ends are fully round.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(navigatorHeight / 2);
                return indicator;
            }
        });
        mainIndicator.setNavigator(commonNavigator);

        // A limit equal to the category count keeps every page alive once created, so switching
        // tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(categories.size());
        // The child fragment manager makes this fragment, not the activity, own the category
        // pages.
        viewpager.setAdapter(new CategoryPagerAdapter(getChildFragmentManager(), categories));
        ViewPagerHelper.bind(mainIndicator, viewpager);
    }

    @Override
    public void showCategories(ThingsCategoryBean data) {
        // A null or empty list goes to showError and leaves loaded false, so a later lazyLoad
        // requests again.
        if (null == data || null == data.getCategories() || data.getCategories().isEmpty()) {
            showError(new Throwable());
        } else {
            loaded = true;
            showCategoryTabs(data.getCategories());
            loadStatusView.showContent();
        }
    }

    /**
     * Static, so it holds no reference to the fragment. FragmentPagerAdapter calls getItem only
     * when the manager has no fragment for that position, so each category's ThingPickFragment is
     * built from its id and child list once per position.
     */
    private static class CategoryPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<ThingsCategoryBean.CategoriesBean> categories = new ArrayList<>();

        public CategoryPagerAdapter(FragmentManager fm, ArrayList<ThingsCategoryBean.CategoriesBean> categories) {
            super(fm);
            this.categories = categories;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        public ThingPickFragment createFragment(int position) {
            return ThingPickFragment.newInstance(categories.get(position).getId(), categories.get(position).getChild());
        }

        @Override
        public int getCount() {
            return categories.size();
        }
    }

    @Override
    public void showError(Throwable e) {
        // Every failure, including an empty category list, shows the error state, where the retry
        // listener set in initViews can reload.
        loadStatusView.showError();
    }

    @Override
    public void showMessage(String msg) {

    }
}
