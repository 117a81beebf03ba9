/*
 * A screen with a title bar padded for the status bar, a custom tab strip and a view pager, whose
 * contents are loaded by a BrandActivityPresenter. The presenter receives this activity as its
 * BrandView and reaches the tab layout, pager, title view and top bar image through the getters
 * below. It also switches a LoadStatusView between loading, content, error and empty, and that
 * view's retry button reloads. initPresenter must have run before initView, because initView calls
 * presenter.loadData. The pager and floating-button views sit in public static fields that
 * onReleaseView clears. The share icon fetches share content asynchronously and then opens a
 * dialog that routes the chosen share type to a platform.
 */
package com.alvetro.shoppingguide.page.brand;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.base.BaseFgActivity;
import com.alvetro.shoppingguide.share.ShareHelper;
import com.alvetro.shoppingguide.page.brand.presenter.BrandActivityPresenter;
import com.alvetro.shoppingguide.page.brand.presenter.BrandPresenter;
import com.alvetro.shoppingguide.util.clipboard.ClipboardUtil;
import com.alvetro.shoppingguide.util.screen.ScreenUtil;
import com.alvetro.shoppingguide.util.stat.track.PageViewStats;
import com.alvetro.shoppingguide.widget.HackyViewPager;
import com.alvetro.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.alvetro.shoppingguide.widget.toast.ToastHelper;
import com.dtk.share.ShareManager;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BrandActivity extends BaseFgActivity implements BrandView {

    /**
     * Found inside the tab container only in initView, after the custom tab view is inflated, so
     * getTabLayout returns null if asked earlier.
     */
    private CustomTabLayout tabLayout;
    /**
     * Public and static, so it can be read without a reference to the activity. It is set in
     * onCreate and reset to null in onReleaseView. A second BrandActivity instance overwrites it
     * with its own pager.
     */
    public static HackyViewPager viewPager;
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;
    /**
     * Replaced in initView by the intent_title extra, which gives null when the launching intent
     * lacks that extra.
     */
    private String title = "Title";

    /**
     * Set in initPresenter. initView and the retry listener both call loadData on it, so it must
     * exist before either runs.
     */
    private BrandPresenter presenter;

    // 分享
    @OnClick(R.id.image_share)
    void share() {
        // Asks ShareHelper for share content with its type and source constants, the fixed "4" and
        // "BrandColumn" arguments, and showShareDialog as the callback. The dialog opens only when
        // the helper invokes that callback with a ShareContentBean.
        ShareHelper.getInstance().requestShareContent(
                getApplicationContext(),
                ShareHelper.SHARE_TYPE,
                ShareHelper.SHARE_SOURCE,
                "4",
                "BrandColumn",
                this::showShareDialog
        );
    }

    /**
     * Floating-button views, kept static like viewPager: looked up in onCreate, exposed by the
     * static getters below and cleared in onReleaseView.
     */
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static RelativeLayout floatBtnLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;

    /**
     * Each static getter returns null before onCreate has run and again after onReleaseView.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    @Override
    public int getLayoutId() {
        // findViewById in onCreate returns null for any id this layout lacks, and the binder's
        // required lookups fail for any missing bound id.
        return R.layout.activity_brand;
    }

    @Override
    public void initPresenter() {
        // Passing this gives the presenter the BrandView callbacks and getters it uses to drive
        // the screen.
        presenter = new BrandActivityPresenter(this);
    }

    @Override
    public void exit() {
        BrandActivity.this.finish();
    }

    @Override
    protected void onReleaseView() {
        // Drops the static references to this activity's views. After this, the static getters and
        // getViewPager return null.
        viewPager = null;
        floatBtnNumLayout = floatBtnToTopLayout = null;
        floatBtnLayout = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first because the lookups below need the layout already in place and llTitleBar
        // already bound.
        super.onCreate(savedInstanceState);
        viewPager = findViewById(R.id.viewpager);
        floatBtnNumCurrent = findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = findViewById(R.id.relative_float_btn);
        // 动态改变状态栏
        StatusBarUtil.setStatusBar(this, llTitleBar, true);
        // From API 21 (LOLLIPOP) on, the status bar height is added to both the top base area and
        // the top bar image. For example, a 150px image with a 63px status bar becomes 213px tall.
        // The casts require both views to sit in a RelativeLayout; any other parent throws
        // ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusHeight = ScreenUtil.getStatusBarHeight();
            RelativeLayout.LayoutParams topBaseLp = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            // Adding to height only works when the layout gives a fixed pixel height. MATCH_PARENT
            // (-1) or WRAP_CONTENT (-2) would turn into an ordinary small size after the addition.
            topBaseLp.height += statusHeight;
            linear_brand_top_base.setLayoutParams(topBaseLp);
            RelativeLayout.LayoutParams topBarLp = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            topBarLp.height += statusHeight;
            img_top_bar.setLayoutParams(topBarLp);
        }
    }

    // ============================================================================================= 绑定生命周期

    @Override
    public void initView(Bundle savedInstanceState) {
        // Null when the intent has no intent_title extra.
        title = intent.getStringExtra("intent_title");
        // Back-arrow clicks go to onClick below, which calls exit().
        linear_left_back.setOnClickListener(this);
        // Needs loadStatusView already bound, which is why it is called here rather than earlier.
        initRetryListener();

        // 添加tab
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_brand, tab, false));
        // The tab view is inflated with tab as parent only for its layout params (attachToRoot
        // false) and added by the addView above. The CustomTabLayout is then searched for inside
        // tab.
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);

        // Loading starts only after the tab strip exists, since the presenter can ask for it
        // through getTabLayout.
        presenter.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page view each time the screen returns to the foreground, not only on first
        // creation.
        PageViewStats.recordPageView(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener in this class. Any other id matches
        // no case and does nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                exit();
                break;
        }
    }

    // ============================================================================================= 视图代理

    @Override
    public BaseFgActivity getActivity() {
        // Returns the activity itself so the presenter can use it wherever a BaseFgActivity is
        // needed.
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        // Returns the static pager, so it reports null once onReleaseView has run.
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getTopBarImage() {
        return img_top_bar;
    }

    @Override
    public void showLoading(String content) {
        // loadStatusView is null before binding and after the binder's unbind, so these state
        // switches do nothing then.
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void showError(Throwable e) {
        // The throwable is not inspected; every error shows the same error view.
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void initRetryListener() {
        if (loadStatusView != null) {
            // Retry repeats the same presenter.loadData call that initView makes.
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadData();
                }
            });
        }
    }

    // ============================================================================================= 其他

    private void showShareDialog(final ShareContentBean shareBean) {
        // The dialog is shown before its listener is attached, and the listener receives the share
        // type the user picks as an int.
        CommonShareDialogFragment dialogFragment = CommonShareDialogFragment.newInstance();
        dialogFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
        // Type 1, 2 and 7 share a web link to SHARE_MEDIA.QQ, WEIXIN and WEIXIN_CIRCLE. Type 3
        // uses the system share and type 4 copies the short URL. Any other value does nothing.
        dialogFragment.setShareListener(type -> {
            switch (type) {
                // QQ
                case 1:
                    // The share image is first downloaded as a Bitmap, and shareWeb runs only in
                    // onResourceReady. If the download fails, a toast is shown and nothing is
                    // shared.
                    Glide.with(this)
                            .load(shareBean.getImg())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // Passes the short URL as the link, the title and abstract as
                                    // text, and the downloaded bitmap as the image. The four
                                    // listener callbacks are empty, so share results are not acted
                                    // on here.
                                    ShareManager.getInstance().shareWeb(
                                            BrandActivity.this,
                                            SHARE_MEDIA.QQ,
                                            shareBean.getShortUrl(),
                                            shareBean.getTitle(),
                                            shareBean.getAbs(),
                                            resource,
                                            new UMShareListener() {
                                                @Override
                                                public void onStart(SHARE_MEDIA platform) {

                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA platform) {

                                                }

                                                @Override
                                                public void onError(SHARE_MEDIA platform, Throwable t) {

                                                }

                                                @Override
                                                public void onCancel(SHARE_MEDIA platform) {

                                                }
                                            }
                                    );
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    // The toast text reports that the image download failed.
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                    break;
                // 微信好友
                case 2:
                    // Same download-then-share flow as the QQ case, targeting SHARE_MEDIA.WEIXIN.
                    Glide.with(this)
                            .load(shareBean.getImg())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    ShareManager.getInstance().shareWeb(
                                            BrandActivity.this,
                                            SHARE_MEDIA.WEIXIN,
                                            shareBean.getShortUrl(),
                                            shareBean.getTitle(),
                                            shareBean.getAbs(),
                                            resource,
                                            new UMShareListener() {
                                                @Override
                                                public void onStart(SHARE_MEDIA platform) {

                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA platform) {

                                                }

                                                @Override
                                                public void onError(SHARE_MEDIA platform, Throwable t) {

                                                }

                                                @Override
                                                public void onCancel(SHARE_MEDIA platform) {

                                                }
                                            }
                                    );
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                    break;
                // 朋友圈
                case 7:
                    // Same download-then-share flow as the QQ case, targeting
                    // SHARE_MEDIA.WEIXIN_CIRCLE.
                    Glide.with(this)
                            .load(shareBean.getImg())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    ShareManager.getInstance().shareWeb(
                                            BrandActivity.this,
                                            SHARE_MEDIA.WEIXIN_CIRCLE,
                                            shareBean.getShortUrl(),
                                            shareBean.getTitle(),
                                            shareBean.getAbs(),
                                            resource,
                                            new UMShareListener() {
                                                @Override
                                                public void onStart(SHARE_MEDIA platform) {

                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA platform) {

                                                }

                                                @Override
                                                public void onError(SHARE_MEDIA platform, Throwable t) {

                                                }

                                                @Override
                                                public void onCancel(SHARE_MEDIA platform) {

                                                }
                                            }
                                    );
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                    break;
                // 文字加图片
                case 3:
                    // The downloaded bitmap is not passed on: shareBySystem receives the image URL
                    // string. Its text is the title and short URL joined with no separator, so
                    // title "Sale" and URL "u1" give "Saleu1".
                    Glide.with(this)
                            .load(shareBean.getImg())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    ShareManager.getInstance().shareBySystem(
                                            BrandActivity.this,
                                            shareBean.getTitle() + shareBean.getShortUrl(),
                                            shareBean.getImg()
                                    );
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                    break;
                // 复制
                case 4:
                    // Copying needs no image, so it runs at once without a Glide download.
                    ClipboardUtil.copyText(shareBean.getShortUrl());
                    ToastHelper.showShort("");
                    break;
            }
        });
    }
}
