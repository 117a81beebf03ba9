/*
 * Contract the brand page presenter uses: it reads the host activity, the title, tab and pager
 * widgets, and switches between loading, error and empty states.
 */
package com.alvetro.shoppingguide.page.brand;

import android.widget.ImageView;
import android.widget.TextView;

import com.alvetro.shoppingguide.base.BaseFgActivity;
import com.alvetro.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * 品牌页：栏目作 Tab，每个栏目一页品牌列表。
 */
public interface BrandView {

    void exit();

    /**
     * The presenter reads intent_title from this activity and uses its fragment manager for the
     * pager.
     */
    BaseFgActivity getActivity();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleView();

    ImageView getTopBarImage();

    void showLoading(String content);

    void hideLoading();

    void showError(Throwable e);

    void showEmpty();

    void initRetryListener();
}
