/*
 * Declares what PersonalCenterPresenterImpl receives from its screen: the host activity, the
 * fragment itself and each widget it fills, typed by concrete view class.
 * IndexPersonalCenterFragment implements it by returning its bound fields, so the widget getters
 * return null outside the span between binding and unbinding.
 */
package com.alvetro.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvetro.shoppingguide.widget.MyGridView;
import com.alvetro.shoppingguide.widget.NotifyingScrollView;
import com.dtk.lib_view.imageview.SuperDraweeView;

public interface IndexPersonalCenterView {
    /**
     * The first two methods give context objects, and every method after them returns one widget.
     */
    Activity getHostActivity();

    Fragment getFragment();

    NotifyingScrollView getScrollView();

    ImageView getUserLogo();

    TextView getLoginRegisterText();

    RelativeLayout getSignBaseLayout();

    TextView getSignRemindText();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignRemindLayout();

    TextView getNotSignRemindText();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    TextView getPointNumText();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getEstimateLastMonthText();

    TextView getEstimateThisMonthText();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getConfigActLayout();

    SuperDraweeView getConfigActImage();

    LinearLayout getSkeletonRoot();

    LinearLayout getTkToolsLayout();

    MyGridView getTkToolsGrid();

    LinearLayout getActivityLayout();

    MyGridView getActivityGrid();

    LinearLayout getToolsLayout();

    MyGridView getToolsGrid();
}
