/*
 * Hosts the daily half-price screen: a title bar, a custom tab strip above a view pager, a
 * load-state view and a share icon. The presenter created in initPresenter receives this activity
 * as its HalfFareActivityView and is started from initView; its loading, error and empty states
 * show in loadStatusView. initView also stores the floating-button views in static fields, which
 * the list fragments read through the static getters until onDestroy clears them. Sharing first
 * fetches share content, then opens a dialog whose choice selects the target.
 */
package com.alvetro.shoppingguide.page.mrbj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.base.BaseFgActivity;
import com.alvetro.shoppingguide.share.ShareHelper;
import com.alvetro.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenter;
import com.alvetro.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenterImpl;
import com.alvetro.shoppingguide.util.clipboard.ClipboardUtil;
import com.alvetro.shoppingguide.util.stat.track.PageViewStats;
import com.alvetro.shoppingguide.widget.HackyViewPager;
import com.alvetro.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.alvetro.shoppingguide.widget.toast.ToastHelper;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.share.ShareManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 每日半价
 */

public class HalfFareNewActivity extends BaseFgActivity implements HalfFareActivityView {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title)
    ImageView imgTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_top_bac)
    LinearLayout linear_top_bac;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    /**
     * Created in initPresenter; initView and the retry listener both call it, so it must exist
     * before initView runs.
     */
    private HalfFareActivityPresenter presenter;
    /**
     * A placeholder until initView replaces it with the intent_title extra.
     */
    private String title = "Title";


    /**
     * Found inside indicatorBase after initView inflates the custom tab layout there; null before
     * that.
     */
    private CustomTabLayout tabLayout;

    /**
     * Asks ShareHelper for share content with fixed type, source and page arguments; the share
     * dialog opens only when that callback runs with the content.
     */
    @OnClick(R.id.image_share)
    void share() {
        ShareHelper.getInstance().requestShareContent(getApplicationContext(), ShareHelper.SHARE_TYPE, ShareHelper.SHARE_SOURCE, "4", "HalfPrice", shareContentBean -> {
            showShareDialog(shareContentBean);
        });
    }

    /**
     * Static so the list fragments can reach the host's floating-button views without holding the
     * activity. They are set in initView, are null before that, and are cleared in onDestroy.
     */
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatNumLayout;
    private static LinearLayout toTopLayout;
    private static RelativeLayout floatBtnLayout;

    /**
     * Each static getter returns null before initView and after onDestroy, so callers must check
     * the result.
     */
    public static RelativeLayout getFloatBtn() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getFloatCurrentNum() {
        return currentNumText;
    }

    public static TextView getFloatTotalNum() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return toTopLayout;
    }


    @Override
    protected void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Publishes the five floating-button views to the static fields that the fragments' float
        // getters read. A later instance of this activity overwrites them.
        currentNumText = findViewById(R.id.tv_float_btn_num_current);
        totalNumText = findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = findViewById(R.id.linear_float_btn_num);
        toTopLayout = findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = findViewById(R.id.relative_float_btn);

        // Overwrites the default title with the extra from the inherited intent field; a missing
        // extra yields null.
        title = intent.getStringExtra("intent_title");

        // attachToRoot is false, so the inflated tab layout takes its layout params from
        // indicatorBase without being attached by the inflater; addView then attaches it exactly
        // once.
        indicatorBase.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_half_fare,
                indicatorBase, false));
        // Searches only inside indicatorBase, so the inflated layout must contain this id;
        // otherwise tabLayout is null and the next call throws.
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        tabLayout.setTabTextSize(17f, 20f);
        tabLayout.setScrollOffset(35);
        tvTitle.setText(title);

        // Clicks on the back area go to onClick below, which finishes the activity.
        linearLeftBack.setOnClickListener(this);
        // The retry listener is attached before the first load, so an error shown by that load can
        // already be retried.
        setRetryListener();
        // Relies on initPresenter having set presenter; a null presenter throws here.
        presenter.loadData();

        initStatusBar();
    }

    private void initStatusBar() {
        StatusBarUtil.setStatusBar(this, linear_top_bac, true);
    }


    @Override
    public void initPresenter() {
        presenter = new HalfFareActivityPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires the share click through
        // HalfFareNewActivity$$ViewBinder, after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageViewStats.recordPageView(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static views after the base onDestroy, so the fragments' float getters return
        // null instead of views of a destroyed activity.
        currentNumText = totalNumText = null;
        floatNumLayout = toTopLayout = null;
        floatBtnLayout = null;
    }

    @Override
    protected void initExtras() {

    }


    @Override
    public void onClick(View v) {
        // Only the back area is handled; a click from any other view using this listener is
        // ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
        }
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public BaseFgActivity getBaseActivity() {
        return this;
    }

    @Override
    public Intent getPageIntent() {
        // Returns the inherited intent that initView read the title from.
        return intent;
    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public void showLoading(String msg) {
        // Each state method checks loadStatusView for null, so it does nothing once the binder's
        // unbind has cleared the field.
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
    public void setRetryListener() {
        if (null != loadStatusView) {
            // A retry repeats the same loadData call that initView makes at start.
            loadStatusView.setRetryClickListener(v -> presenter.loadData());
        }
    }


    /**
     * Shows the dialog first and then sets its listener. show only commits a fragment transaction,
     * so the listener is in place before the dialog can be tapped.
     */
    private void showShareDialog(ShareContentBean shareContentBean) {
        CommonShareDialogFragment shareDialogFragment = CommonShareDialogFragment.newInstance();
        shareDialogFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
        shareDialogFragment.setShareListener((int which) ->
        {
            // which selects the target. Values 2, 1 and 7 share a web page to WEIXIN, QQ and
            // WEIXIN_CIRCLE, 3 uses the system share, 4 copies the short URL, and any other value
            // does nothing.
            switch (which) {
                case 2:// 微信好友
                    // The image is loaded as a bitmap first, and the share starts only in
                    // onResourceReady. A failed load shows a short toast and shares nothing.
                    // Glide.with on the activity ties the request to the activity's lifecycle.
                    Glide.with(HalfFareNewActivity.this)
                            .load(shareContentBean.getImg())
                            .asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap pReSource,
                                                    GlideAnimation<? super Bitmap> pGlideAnimation) {
                            // Shares the short URL as a web page with the title, the abstract text
                            // and the loaded bitmap. Every UMShareListener callback is empty, so
                            // the outcome is not acted on.
                            ShareManager.getInstance().shareWeb(HalfFareNewActivity.this, SHARE_MEDIA.WEIXIN, shareContentBean.getShortUrl(),
                                    shareContentBean.getTitle(), shareContentBean.getAbs(),
                                    pReSource, new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {
                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                        }
                                    });
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;

                case 1:// QQ
                    // Same flow as case 2, with QQ as the media.
                    Glide.with(HalfFareNewActivity.this)
                            .load(shareContentBean.getImg())
                            .asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap pReSource,
                                                    GlideAnimation<? super Bitmap> pGlideAnimation) {
                            ShareManager.getInstance().shareWeb(HalfFareNewActivity.this, SHARE_MEDIA.QQ, shareContentBean.getShortUrl(),
                                    shareContentBean.getTitle(), shareContentBean.getAbs(),
                                    pReSource, new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {
                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                        }
                                    });
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;

                case 7:// 朋友圈
                    // Same flow again, with WEIXIN_CIRCLE as the media.
                    Glide.with(HalfFareNewActivity.this)
                            .load(shareContentBean.getImg())
                            .asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap pReSource,
                                                    GlideAnimation<? super Bitmap> pGlideAnimation) {
                            ShareManager.getInstance().shareWeb(HalfFareNewActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, shareContentBean.getShortUrl(),
                                    shareContentBean.getTitle(), shareContentBean.getAbs(),
                                    pReSource, new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {
                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                        }
                                    });
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;

                case 3: //系统分享
                    Glide.with(HalfFareNewActivity.this)
                            .load(shareContentBean.getImg())
                            .asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap pReSource,
                                                    GlideAnimation<? super Bitmap> pGlideAnimation) {
                            // The text is the title followed directly by the short URL (title T
                            // and URL U give TU), passed along with the image address rather than
                            // the loaded bitmap.
                            ShareManager.getInstance().shareBySystem(HalfFareNewActivity.this,
                                    shareContentBean.getTitle() + shareContentBean.getShortUrl(), shareContentBean.getImg());
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;

                case 4: //复制文案
                    // Copies the short URL alone, without the title.
                    ClipboardUtil.copyText(shareContentBean.getShortUrl());//放入剪贴板中
                    ToastHelper.showShort("");
                    break;


                default:
                    break;
            }
        });
    }

}
