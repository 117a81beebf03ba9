/*
 * Gives IndexHomePresenter the home screen's widgets through getters, so presenter code reaches
 * the top bar, category tabs and pages, category popup and floating ad only through this
 * interface. getHostActivity and getFragment return the hosting Activity and Fragment.
 * refreshFloatButtons is the one member that asks the view to act instead of returning an object.
 */
package com.alvetro.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvetro.shoppingguide.widget.HackyViewPager;
import com.alvetro.shoppingguide.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * 首页（IndexHomeNewFragment）交给 IndexHomePresenter 的视图：顶栏（搜索、签到、消息）、分类 Tab 与页面、
 * 类目弹窗、浮动广告。
 */
public interface IndexHomeView {

    TextView getSearchRecommendView();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignLayout();

    View getPlaceholderView();

    LinearLayout getMsgBase();

    View getMsgPointView();

    LinearLayout getStrategyBaseView();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getPopGridView();

    LinearLayout getFloatBase();

    LinearLayout getFloatCloseView();

    SuperDraweeView getFloatContentView();

    void refreshFloatButtons();
}
