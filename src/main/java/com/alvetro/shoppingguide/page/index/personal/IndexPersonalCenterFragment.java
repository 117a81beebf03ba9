/*
 * Shows the personal-center page as a child fragment and hands its widgets to a presenter that
 * fills them. initPresenter creates PersonalCenterPresenterImpl with this fragment as its
 * IndexPersonalCenterView. initData wires the settings click, asks the presenter to load and
 * installs the scroll listener, while onResume and onFragmentVisible ask it to refresh.
 * onCreateView binds the annotated fields after the base class has built the view, and
 * onDestroyView unbinds them, so the view getters return widgets only between those points. Two
 * top views are sized to the status-bar height, and scroll offsets are passed to ScrollAlphaHelper
 * for one of them and the title bar.
 */
package com.alvetro.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.alvetro.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.alvetro.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.alvetro.shoppingguide.util.ScrollAlphaHelper;
import com.alvetro.shoppingguide.util.screen.ScreenUtil;
import com.alvetro.shoppingguide.widget.MyGridView;
import com.alvetro.shoppingguide.widget.NotifyingScrollView;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 描述：首页-个人中心
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener,
        IndexPersonalCenterView {

    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    /**
     * Null until initPresenter runs. initData calls it without a null check, so initPresenter must
     * have run before initData.
     */
    private PersonalCenterPresenter presenter;

    View topBaseView, topBaseSecondView;


    /**
     * Fragment的Tag
     */
    public static IndexPersonalCenterFragment newInstance(String fragmentTag) {
        Bundle args = new Bundle();
        args.putString("tag", fragmentTag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * @param keyCode
     * @param event
     * @return 是否不是返回键
     */
    public boolean consumesKey(int keyCode, KeyEvent event) {
        // For example, KEYCODE_BACK gives false, leaving the back press to the caller, while any
        // other key code, such as KEYCODE_MENU, gives true.
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned unattached and the container is
        // used only for layout parameters.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        // The height comes from ScreenUtil.getStatusBarHeight() and is applied as pixels to both top
        // views before the fragment is shown.
        int baseViewHeight = ScreenUtil.getStatusBarHeight();
        // Both ids must exist in the layout; a missing one leaves the field null and
        // applyTopBaseHeight would then throw when it sets the layout params.
        topBaseView = rootView.findViewById(R.id.index_personal_top_base);
        topBaseSecondView = rootView.findViewById(R.id.index_personal_top_base1);
        applyTopBaseHeight(baseViewHeight);
    }

    /**
     * Builds one RelativeLayout.LayoutParams and sets that same instance on both top views; the
     * MATCH_PARENT height given to the constructor is replaced by pxHeight. Using this params
     * class requires both views to have a RelativeLayout parent.
     */
    private void applyTopBaseHeight(int pxHeight) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams
                        .MATCH_PARENT);
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = pxHeight;
        topBaseView.setLayoutParams(layoutParams);
        topBaseSecondView.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        // The settings entry is the only view that gets this fragment as its click listener, so
        // onClick only has to recognize that id.
        linear_personal_to_setting.setOnClickListener(this);
        presenter.loadData();
        setupScrollListener();
        // lazyLoad checks this flag together with isFragmentVisible, so it is set before lazyLoad
        // is called here.
        isPrepared = true;
        lazyLoad();
    }

    private void setupScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView
                .OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // t and oldt are the new and previous vertical scroll offsets. The same pair goes
                // to topBaseView and to the title bar, and topBaseSecondView is not passed.
                ScrollAlphaHelper.applyScrollAlpha(getContext(), t, oldt, topBaseView);
                ScrollAlphaHelper.applyScrollAlpha(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    @Override
    public void initPresenter() {
        // Passing this lets the presenter reach the widgets through the IndexPersonalCenterView
        // getters below.
        presenter = new PersonalCenterPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // The null check makes a visibility change before initPresenter do nothing instead of
        // throwing.
        if (presenter != null) presenter.refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same guard as onFragmentVisible, for a resume that happens before the presenter exists.
        if (presenter != null) presenter.refreshData();
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
    }

    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && isPrepared) {
            try {
                isFragmentVisible = true;
            } catch (Exception e) {
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView builds the view first, and only then are the @Bind fields assigned,
        // so none of them can be read before this method returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base class's onDestroyView returns; from then on the
        // view getters return null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Any other id reaching this listener falls through to default and is ignored.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
            default:
                break;
        }
    }

    private void openSettings() {
        // getActivity() must not be null here, so this relies on the fragment being attached while
        // the click is handled.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    /* ************************* IndexPersonalCenterView *************************************/
    @Override
    public Activity getHostActivity() {
        // Returns the inherited activity field rather than calling getActivity(), so the result is
        // whatever the base class stored there.
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * This getter and the view getters after it return their bound field as it stands, so each
     * yields null before binding in onCreateView and after unbinding in onDestroyView.
     */
    @Override
    public NotifyingScrollView getScrollView() {
        return scrollPersonal;
    }

    @Override
    public ImageView getUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateLastMonthText() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActLayout() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRoot() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getTkToolsLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }
}
