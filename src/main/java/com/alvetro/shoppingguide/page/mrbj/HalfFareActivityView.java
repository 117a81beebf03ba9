/*
 * Declares what the half-fare presenter needs from its screen: the host activity, the launch
 * intent, the tab strip and pager it fills with one page per round, and the loading, error and
 * empty states.
 */
package com.alvetro.shoppingguide.page.mrbj;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.alvetro.shoppingguide.base.BaseFgActivity;
import com.alvetro.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * 每日半价：场次作 Tab，每场一页商品。
 */
public interface HalfFareActivityView {

    void goBack();

    BaseFgActivity getBaseActivity();

    /**
     * The presenter reads the intent_title extra from this intent and passes it to every round's
     * page.
     */
    Intent getPageIntent();

    RelativeLayout getTabBackLayout();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    void showLoading(String msg);

    void hideLoading();

    void showError(Throwable e);

    void showEmpty();

    void setRetryListener();
}
