/*
 * Builds the home screen fragment: a header with search, sign-in and message entries, a category
 * tab bar over a HackyViewPager, a category popup grid, floating buttons and a login tip.
 * IndexHomePresenter receives this fragment as its IndexHomeView and fills the views through the
 * getters near the end. The fragment forwards lifecycle and visibility changes to it as resume,
 * refreshData and pause. Many views are also kept in static fields with static getters;
 * initContentView fills them and onDestroyView nulls them. The popup follows categoryPopState,
 * where 0 is closed and 1 open, and each header click first closes the popup through
 * setCategoryPopVisible(false).
 */
package com.alvetro.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.alvetro.shoppingguide.page.personal.login.LoginActivity;
import com.alvetro.shoppingguide.page.personal.msg.MessageActivity;
import com.alvetro.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.alvetro.shoppingguide.widget.HackyViewPager;
import com.alvetro.shoppingguide.widget.HomeLoginTipView;
import com.alvetro.shoppingguide.widget.MyGridView;
import com.alvetro.shoppingguide.util.screen.ScreenUtil;
import com.alvetro.shoppingguide.util.stat.track.PageViewStats;
import com.alvetro.shoppingguide.util.stat.track.event.StatEventUtil;
import com.alvetro.shoppingguide.util.stat.track.event.StatParams;
import com.alvetro.shoppingguide.common.page.PageTracker;
import com.alvetro.shoppingguide.user.UserManager;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.log.AppLogger;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_base.account.AccountUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexHomeNewFragment extends BaseChildFragment
        implements View.OnClickListener, IndexHomeView {
    /**
     * A public flag shared with other classes; within this class it is only ever set, to false, in
     * onDestroyView.
     */
    public static boolean isViewAlive = false;
    /**
     * These static view references outlive any single fragment instance. They are assigned in
     * initContentView from the current root view and set back to null in onDestroyView, so each
     * static getter returns null before the first view is created and after it is destroyed.
     */
    private static View lineSnapTop, lineSnapBottom;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    static LinearLayout dragFloatViewIndexAd;
    private static LinearLayout strategyBase;
    public static View bannerBackgroundView;
    public static View normalBackgroundView;
    public static View normalBackgroundView1;
    public static View normalBackgroundView2;

    /**
     * Four pick-bar containers from the layout. Base3 is shown and faded together with
     * normalBackgroundView1, and base4 with normalBackgroundView2, by the two alpha setters; bases
     * 1 and 2 are only exposed through getters.
     */
    public static LinearLayout pickFixationBase1;
    public static LinearLayout pickFixationBase2;
    public static LinearLayout pickFixationBase3;
    public static LinearLayout pickFixationBase4;
    /**
     * Assigned in onCreateView rather than initContentView, where it also gets its 10dp right
     * margin.
     */
    public static LinearLayout linearFloatBase;
    private IndexHomePresenter presenter;
    private int statusBarHeight;
    /**
     * Reloaded on every show or real hide of the popup; the hide path attaches its listener to the
     * fresh instance.
     */
    private Animation categoryPopAnimation;
    /**
     * 类目弹窗状态
     */
    private int categoryPopState;
    /**
     * Set to the requested value before any check, so a hide call makes it false even when the
     * popup was already closed. categoryPopState, by contrast, changes only on a show or a real
     * hide.
     */
    public static boolean isCategoryPopShown = false;

    /*
     * Components.
     */
    @Bind(R.id.index_home_new_top_base)
    LinearLayout indexHomeNewTopBase;
    @Bind(R.id.index_home_view_pager)
    HackyViewPager indexHomeViewPager;
    @Bind(R.id.index_home_grid_pop_category)
    MyGridView gridViewIndexHomePop;
    @Bind(R.id.index_home_v_pop_close)
    View viewIndexHomePopClose;
    @Bind(R.id.linear_index_home_category_pick_remind)
    LinearLayout linearIndexHomeCategoryPickRemind;
    @Bind(R.id.index_home_category_pop_base)
    LinearLayout linearIndexHomePopBase;
    @Bind(R.id.img_index_home_category_pick_pic)
    ImageView imgIndexHomeDeploy;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.login_tip_view)
    HomeLoginTipView homeLoginTipView;
    /**
     * Not bound by ButterKnife. initData inflates the tab layout into frame_index_home_tab_base
     * and looks this view up there, so it stays null until initData runs.
     */
    private CustomTabLayout categoryTabLayout;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;

    /*
     * 获取
     */
    public static View getBannerBackgroundView() {
        return bannerBackgroundView;
    }

    public static View getNormalBackgroundView() {
        return normalBackgroundView;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    /**
     * Stores title under the "tag" argument key; nothing in this class reads that argument back.
     */
    public static IndexHomeNewFragment newInstance(final String title) {
        final Bundle args = new Bundle();
        args.putString("tag", title);
        final IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static View getLineSnapTop() {
        return lineSnapTop;
    }

    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * 设置背景透明度
     */
    private static void setNormalBackgroundAlpha1(float alphaValue) {
        // Only the exact values 1.0 and 0 change visibility, to VISIBLE and GONE. Any other value,
        // such as 0.5, keeps the current visibility and only sets the fade. The empty catch
        // absorbs the NullPointerException raised when the static views were cleared by
        // onDestroyView or not yet looked up.
        try {
            if (alphaValue == 1.0f) {
                normalBackgroundView1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alphaValue == 0) {
                normalBackgroundView1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            normalBackgroundView1.setAlpha(alphaValue);
            pickFixationBase3.setAlpha(alphaValue);
        } catch (Exception e) {
        }
    }

    /**
     * 设置背景透明度
     */
    private static void setNormalBackgroundAlpha2(float alphaValue) {
        // Same rule as setNormalBackgroundAlpha1, applied to normalBackgroundView2 and
        // pickFixationBase4; setCategoryPopVisible shows these with the popup and hides them when
        // it closes.
        try {
            if (alphaValue == 1.0f) {
                normalBackgroundView2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alphaValue == 0) {
                normalBackgroundView2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            normalBackgroundView2.setAlpha(alphaValue);
            pickFixationBase4.setAlpha(alphaValue);
        } catch (Exception e) {
        }
    }

    /**
     * Reports whether the host should treat the key as handled. Back closes an open category popup
     * and returns true; Back with the popup closed returns false; every other key code returns
     * true.
     */
    public boolean consumesKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isShown also requires each ancestor to be visible, so a popup inside a hidden parent
            // counts as closed.
            if (linearIndexHomePopBase.isShown()) {
                setCategoryPopVisible(false);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * The null checks here and in releasePresenter cover calls made before initPresenter has
     * created the presenter; initData and onNewIntent call it without such a check.
     */
    public void refreshPresenter() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    public void releasePresenter() {
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // super.onCreateView must come first. The view it returns is what ButterKnife binds and
        // where linear_float_base is searched, so the @Bind fields stay null until this line has
        // run.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Pairs with the guarded unregister in onDestroyView; without this registration,
        // Event(LoginPoster) never receives login changes.
        EventBus.getDefault().register(this);// 注册订阅者
        linearFloatBase = view.findViewById(R.id.linear_float_base);
        ViewGroup.LayoutParams floatBaseParams;
        floatBaseParams = linearFloatBase.getLayoutParams();
        // When the view carries no layout params, WRAP_CONTENT in both directions is used as the
        // base.
        if (floatBaseParams == null)
            floatBaseParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
        ViewGroup.MarginLayoutParams marginParams = null;
        // Params that already carry margins are changed in place, keeping their other margins.
        // Otherwise a MarginLayoutParams copy is built with only the right margin set.
        if (floatBaseParams instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) floatBaseParams;
            marginParams.rightMargin = ScreenUtil.dpToPx(10.0);
        } else {
            marginParams = new ViewGroup.MarginLayoutParams(floatBaseParams);
            marginParams.setMargins(0, 0, ScreenUtil.dpToPx(10.0), 0);
        }
        linearFloatBase.setLayoutParams(marginParams);
        // The login tip is also refreshed in initData, in onFragmentVisible and on each
        // LoginPoster event, so it follows login changes without recreating the view.
        refreshLoginTip();
        return view;
    }

    @Override
    protected void initContentView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // rootView is a base-class field. Every static lookup below reads from it, so the statics
        // point into this instance's hierarchy until onDestroyView clears them.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);

        // 头部背景
        bannerBackgroundView = rootView.findViewById(R.id.v_home_all_bac_banner);
        normalBackgroundView = rootView.findViewById(R.id.v_home_all_bac_nor);
        normalBackgroundView1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        normalBackgroundView2 = rootView.findViewById(R.id.v_home_all_bac_nor2);

        pickFixationBase1 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both overlay layers start hidden, because alpha 0 takes the GONE branch of each setter.
        setNormalBackgroundAlpha1(0.0f);
        setNormalBackgroundAlpha2(0.0f);

        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = rootView.findViewById(R.id.index_home_strategy_base);

        // 浮动按钮
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        // relativeFloatBtn and the drag float view below are the floating controls that
        // setCategoryPopVisible hides while the popup is open.
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        // 整个浮动布局
        dragFloatViewIndexAd = rootView.findViewById(R.id
                .drag_float_view_index_ad);

    }

    /**
     * Init presenter.
     */
    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IndexHomeView, and the view getters at the
        // end of the class are its way back into the layout.
        presenter = new IndexHomePresenter(this);
    }

    /**
     * If on resume, need to resume presenter.
     */
    @Override
    public void onResume() {
        super.onResume();
        // An exception from resume or refreshData is logged with its stack trace instead of
        // failing onResume.
        try {
            presenter.resume();
            presenter.refreshData();
        } catch (Exception e) {
            AppLogger.logError(Log.getStackTraceString(e));
        }
    }

    /**
     * Init components.
     */
    @Override
    protected void initData() {
        // The top padding below equals the status bar height, so the header starts under the
        // status bar; for example, a 72px status bar gives 72px of padding.
        statusBarHeight = ScreenUtil.getStatusBarHeight();
        //题目栏间距，动态设置
        indexHomeNewTopBase.setPadding(0, statusBarHeight, 0, 0);
        // 1.Set tab.
        frame_index_home_tab_base.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        // This lookup must follow the addView above, because the custom tab exists only inside the
        // layout just inflated into the frame.
        categoryTabLayout = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        categoryTabLayout.setTabTextSize(14.0f, 14.0f);
        categoryTabLayout.setScrollOffset(-ScreenUtil.dpToPx(28.0));
        // 2.Load tabs and pages.
        presenter.refresh();
        presenter.loadTabs();
        presenter.loadCategories();
        presenter.bindEvents();
        // 3.Set listeners.
        linear_index_home_search_base.setOnClickListener(this);
        // Together with the search bar above, the sign and message entries route to this
        // fragment's onClick switch; the popup and pager controls get their own listeners below.
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // 0 means closed: the toggle below opens the popup on 0 and closes it on 1.
        categoryPopState = 0;
        viewIndexHomePopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopVisible(false);
            }
        });
        // Tapping the popup container itself closes it too, as does the close view above.
        linearIndexHomePopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopVisible(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening first reloads the grid data and item listener through setupCategoryPop,
                // then shows the popup; closing also makes the pager non-focusable.
                if (categoryPopState == 0) {
                    setupCategoryPop();
                    setCategoryPopVisible(true);
                } else if (categoryPopState == 1) {
                    setCategoryPopVisible(false);
                    indexHomeViewPager.setFocusable(false);
                }
            }
        });
        indexHomeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets a color_white label and hides overlay 1. Any other page, for example
                // 2, switches the label to color_white_70 and shows overlay 1 at full alpha.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getContext().getResources().getColor(R.color.color_white));
                    setNormalBackgroundAlpha1(0.0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getContext().getResources().getColor(R.color.color_white_70));
                    setNormalBackgroundAlpha1(1.0f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the tab strip scroll to its start before paging back to the first page;
                // selectPage also closes the popup.
                categoryTabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        // Repeats the onResume work plus a login-tip refresh. Failures here are dropped silently,
        // while onResume logs them.
        try {
            presenter.resume();
            presenter.refreshData();
            refreshLoginTip();
        } catch (Exception e) {
        }
    }

    /**
     * 设置类目弹窗显示
     */
    private void setCategoryPopVisible(final boolean isShow) {
        // Updated before branching, so it reflects the request even when nothing else changes.
        isCategoryPopShown = isShow;
        if (isShow) {
            setNormalBackgroundAlpha2(1.0f);
            imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_close);
            linearIndexHomePopBase.setVisibility(View.VISIBLE);
            // Only the grid is animated on show; the container and the mask appear at once.
            categoryPopAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridViewIndexHomePop.startAnimation(categoryPopAnimation);
            // 类目蒙层
            linearIndexHomeCategoryPickRemind.setVisibility(View.VISIBLE);
            // 3.更新类目弹窗状态
            categoryPopState = 1;
            // 4.隐藏浮动按钮
            relativeFloatBtn.setVisibility(View.INVISIBLE);
            // On open, both float views are hidden. The close branch below makes
            // dragFloatViewIndexAd visible again but does not change relativeFloatBtn.
            dragFloatViewIndexAd.setVisibility(View.GONE);
        } else {
            // 关闭
            imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // Closing work happens only when the popup is actually on screen; otherwise only the
            // button icon is reset and categoryPopState keeps its value.
            if (linearIndexHomePopBase.isShown()) {
                setNormalBackgroundAlpha2(0.0f);
                // 1.显示浮动按钮
                dragFloatViewIndexAd.setVisibility(View.VISIBLE);
                // 2.播放关闭动画
                categoryPopAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridViewIndexHomePop.startAnimation(categoryPopAnimation);
                // The mask disappears as the dismiss animation starts. The container is hidden
                // only when the animation ends, so the grid stays visible while it animates out.
                categoryPopAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        linearIndexHomeCategoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewIndexHomePopClose.setClickable(true);
                        linearIndexHomePopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The state returns to 0 right away, not in onAnimationEnd.
                categoryPopState = 0;
            }
        }
    }

    /**
     * If visible, send statistics.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Records a page view with an empty page name each time the fragment becomes visible.
        PageViewStats.recordPageView(activity.getApplicationContext(), "");
        // resume/start
        try {
            presenter.resume();
            presenter.refreshData();
            refreshLoginTip();
        } catch (Exception e) {
        }
        // visibilityCallback stays null unless setVisibilityCallback was called, hence the check;
        // the same callback receives false in onFragmentInvisible.
        if (visibilityCallback != null) {
            visibilityCallback.onVisibilityChanged(true);//页面在显示
        }
    }

    /**
     * If hide, need to pause presenter.
     */
    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // The listener is told first and the presenter is paused after; errors from pause are
        // ignored.
        if (visibilityCallback != null) {
            visibilityCallback.onVisibilityChanged(false);
        }
        try {
            presenter.pause();
        } catch (Exception e) {
        }
    }

    public void setVisibilityCallback(HomeVisibilityCallback visibilityCallback) {
        this.visibilityCallback = visibilityCallback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onNewIntent(Intent intent) {
        AppLogger.logDebug("IndexHomeNewFragment" + "---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        AppLogger.logDebug("IndexHomeNewFragment" + "--onNewIntent-push-intent_from_type-->" + intent_from_type);
        // Both the INTENT_FROM_TYPE extra and a serializable intentBean must be present; otherwise
        // the intent is ignored.
        if (intent_from_type == null || intentBean == null) {
            return;
        }
        // Type 13 jumps to the first page without animation and hands the intent to the page
        // fragment that presenter.selectTab(0) returns. Type 6 closes the popup and opens the
        // bean's url. Any other type does nothing.
        if (intentBean.getType() == 13) {
            indexHomeViewPager.setCurrentItem(0, false);
            presenter.selectTab(0).onNewIntent(intent);
            return;
        }
        if (intentBean.getType() != 6) {
            return;
        }
        String url = intentBean.getUrl();
        setCategoryPopVisible(false);
        presenter.openPushUrl(url);
    }

    /**
     * Set through setVisibilityCallback; stays null when no host registers one.
     */
    private HomeVisibilityCallback visibilityCallback;

    /**
     * 更新登录用户数据
     *
     * @param loginPoster 登录用户数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster loginPoster) {
        // ThreadMode.MAIN delivers each LoginPoster on the main thread, so the tip view can be
        // changed directly.
        refreshLoginTip();
    }

    private void refreshLoginTip() {
        // The tip is updated only when AccountUtil reports a login or a login type of 1; in any
        // other case its visibility is left unchanged. When updated, it is hidden for a user
        // UserManager counts as logged in and shown otherwise, and its button opens LoginActivity.
        if (AccountUtil.isLogin(getContext()) || AccountUtil.getLoginType(getContext()) == 1) {
            homeLoginTipView.setVisibility(UserManager.getInstance().isLogin(getContext()) ? View.GONE : View.VISIBLE);
            homeLoginTipView.setOnLoginClickListener(v -> startActivity(LoginActivity.newIntent(getContext())));
        }
    }

    //====================================
    // 生命周期
    //====================================

    /**
     * 解除注册
     */
    @Override
    public void onDestroyView() {
        // Teardown order: ButterKnife fields are cleared, the page id is reset to "-1", the
        // EventBus subscription is dropped, and then the statics are nulled so no static field
        // keeps the destroyed hierarchy alive.
        super.onDestroyView();
        // 1.解除绑定，重置页面标识
        ButterKnife.unbind(this);
        PageTracker.setPageId("-1");
        // 2.EventBus 解除注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // 3.设置首页生命周期标识
        isViewAlive = false;
        // 4.放开静态视图，不再持有已销毁的页面
        lineSnapTop = lineSnapBottom = bannerBackgroundView = normalBackgroundView = null;
        normalBackgroundView1 = normalBackgroundView2 = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        linearFloatBtnNum = linearFloatBtnToTop = dragFloatViewIndexAd = strategyBase = linearFloatBase = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = null;
        relativeFloatBtn = null;
    }

    /**
     * Nothing is loaded lazily; loading starts in initData, onResume and onFragmentVisible.
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * 选中页面
     */
    private void selectPage(int position) {
        // Closes the popup first, then scrolls the pager smoothly to the given position.
        setCategoryPopVisible(false);
        indexHomeViewPager.setCurrentItem(position, true);
    }

    /**
     * 设置类目弹窗
     */
    private void setupCategoryPop() {
        // 1.Set data.
        presenter.loadCategoryPop();
        // 2.Set listener.
        gridViewIndexHomePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Grid item i selects pager page i, so the third grid item opens page 2. After
                // that the floating button is hidden.
                selectPage(i);
                relativeFloatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    //====================================
    // 点击事件
    //====================================

    /**
     * 点击事件分发
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed fall through to the empty default.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                // 1.搜索入口点击
                onSearchClicked();
                break;
            case R.id.linear_index_home_msg_base:
                //消息盒子
                onMsgClicked();
                break;
            case R.id.relative_index_home_sign_base:
                // 签到入口点击
                onSignClicked();
                break;
            default:
                break;
        }
    }

    /**
     * 点击事件：搜索框点击
     */
    private void onSearchClicked() {
        setCategoryPopVisible(false);
        presenter.openSearch();
    }

    /**
     * 点击事件：消息盒子
     */
    private void onMsgClicked() {
        setCategoryPopVisible(false);

        // The click statistic is sent with an empty module name and page path. eventRoute is
        // joined from the same empty values and passed to MessageActivity inside the intentBean
        // extra.
        StatParams statParams = new StatParams();
        statParams.setEventType("click");
        statParams.setModuleName("");
        statParams.setPagePath("");
        statParams.setElementType("normal");
        StatEventUtil.trackEvent(getContext().getApplicationContext(), statParams.getEventType(), statParams.getModuleName(),
                statParams.getPagePath(), statParams.getElementType(), statParams.getProperties());
        String eventRoute = StatEventUtil.joinPath(false, statParams.getPagePath(), statParams.getModuleName());

        // Logged-in users go to MessageActivity and everyone else goes to LoginActivity; the
        // statistic above is sent in both cases.
        if (UserManager.getInstance().isLogin(getContext().getApplicationContext())) {
            Intent messageIntent = new Intent(getActivity(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            messageIntent.putExtras(bundle);
            activity.startActivity(messageIntent);
        } else {
            activity.startActivity(LoginActivity.newIntent(activity));
        }
    }

    /**
     * 点击事件：签到
     */
    private void onSignClicked() {
        // Closes the popup, sends the same click statistic as the message entry, then opens
        // SignInNewActivity for a logged-in user or LoginActivity otherwise.
        setCategoryPopVisible(false);
        StatParams statParams = new StatParams();
        statParams.setEventType("click");
        statParams.setModuleName("");
        statParams.setPagePath("");
        statParams.setElementType("normal");
        StatEventUtil.trackEvent(getContext().getApplicationContext(), statParams.getEventType(), statParams.getModuleName(),
                statParams.getPagePath(), statParams.getElementType(), statParams.getProperties());
        if (UserManager.getInstance().isLogin(getContext().getApplicationContext())) {
            activity.startActivity(SignInNewActivity.newIntent(activity));
        } else {
            activity.startActivity(LoginActivity.newIntent(activity));
        }
    }

    /**
     * Get views and objects.
     */
    @Override
    public TextView getSearchRecommendView() {
        // These getters let the presenter reach this fragment's views; the bound ones return null
        // once onDestroyView has unbound them.
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLayout() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public LinearLayout getMsgBase() {
        return linear_index_home_msg_base;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBaseView() {
        // Returns the static strategyBase, which is looked up by the same id as
        // index_home_strategy_base and is null once onDestroyView has cleared the statics.
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return indexHomeViewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return categoryTabLayout;
    }

    @Override
    public MyGridView getPopGridView() {
        return gridViewIndexHomePop;
    }

    @Override
    public LinearLayout getFloatBase() {
        // Returns the static linearFloatBase assigned in onCreateView.
        return linearFloatBase;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContentView() {
        return imageFloatContent;
    }

    @Override
    public void refreshFloatButtons() {
        // Calling the second overlay setter with 1 and then 0 leaves normalBackgroundView2 and
        // pickFixationBase4 GONE with alpha 0, whatever their earlier state.
        try {
            setNormalBackgroundAlpha2(1.0f);
            setNormalBackgroundAlpha2(0.0f);
        } catch (Exception e) {
        }
    }

    /**
     * onVisibilityChanged receives true from onFragmentVisible and false from onFragmentInvisible.
     */
    public interface HomeVisibilityCallback {
        void onVisibilityChanged(final boolean isVisible);
    }
}
