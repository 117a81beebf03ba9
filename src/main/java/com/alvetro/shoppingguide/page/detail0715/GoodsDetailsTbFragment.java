/*
 * Shows one goods detail page as a vertical list with a fading title bar and four section tabs.
 * initViews sizes the status-bar spacer and wires the back and more buttons, then setupContent
 * creates the adapter with empty data holders plus the scroll and tab handlers, and only then
 * readArguments binds the passed goods bean and asks the presenter for shop, recommendation,
 * detail-picture, coupon and (for origin "dtk") comment data. The presenter's show* callbacks
 * replace holders and push them into the adapter. Each scroll event recomputes title-bar alpha,
 * icons, divider and the back-to-top button, and picks the highlighted tab from fixed adapter
 * positions. Comments open in a child fragment over the list.
 */
package com.alvetro.shoppingguide.page.detail0715;

import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.config.AppConfig;
import com.alvetro.shoppingguide.model.IntentGoodsDetailBean;
import com.alvetro.shoppingguide.page.detail.bean.DetailPicBean;
import com.alvetro.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.alvetro.shoppingguide.page.detail.bean.RecommendHotBean;
import com.alvetro.shoppingguide.page.detail0715.adapter.RecGoodDetailNewAdapter;
import com.alvetro.shoppingguide.page.detail0715.contract.GoodsDetailTbContract;
import com.alvetro.shoppingguide.page.detail0715.data.DetailHeaderData;
import com.alvetro.shoppingguide.page.detail0715.data.DetailLabelData;
import com.alvetro.shoppingguide.page.detail0715.data.DetailPicsData;
import com.alvetro.shoppingguide.page.detail0715.data.DetailPriceData;
import com.alvetro.shoppingguide.page.detail0715.data.DetailSalesData;
import com.alvetro.shoppingguide.page.detail0715.data.DetailShopData;
import com.alvetro.shoppingguide.page.detail0715.presenter.GoodsDetailTbPresenter;
import com.alvetro.shoppingguide.util.screen.ScreenUtil;
import com.alvetro.shoppingguide.util.intent.web.WebIntentUtil;
import com.alvetro.shoppingguide.widget.popmore.MorePopupHelper;
import com.alvetro.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 商品详情
 */
public class GoodsDetailsTbFragment
        extends BaseMvpFragment
        implements GoodsDetailTbContract.IView {
    /**
     * Spacer at the very top whose height is set to the status bar height in initViews; its alpha
     * follows the title background.
     */
    @Bind(R.id.view_title_bar_fix)
    View view_title_bar_fix;//标题栏固定控件
    @Bind(R.id.relative_goods_detail_top_base)
    RelativeLayout relative_goods_detail_top_base;
    /**
     * Title background: alpha tracks scroll offset from 0 to 1, and it is enabled and clickable
     * only above 0.3.
     */
    @Bind(R.id.linear_title_bac)
    LinearLayout linearTitleBac;
    @Bind(R.id.view_title_cut_line)
    View viewTitleCutLine;

    /**
     * Tab 1 of 4; each tab has a container, label and underline. Containers start unclickable and
     * become clickable together with the title bar.
     */
    @Bind(R.id.linear_detail_indicator1)
    LinearLayout linear_detail_indicator1;
    @Bind(R.id.tv_detail_indicator1)
    TextView tv_detail_indicator1;
    @Bind(R.id.view_detail_indicator1)
    View view_detail_indicator1;

    @Bind(R.id.linear_detail_indicator2)
    LinearLayout linear_detail_indicator2;
    @Bind(R.id.tv_detail_indicator2)
    TextView tv_detail_indicator2;
    @Bind(R.id.view_detail_indicator2)
    View view_detail_indicator2;

    @Bind(R.id.linear_detail_indicator3)
    LinearLayout linear_detail_indicator3;
    @Bind(R.id.tv_detail_indicator3)
    TextView tv_detail_indicator3;
    @Bind(R.id.view_detail_indicator3)
    View view_detail_indicator3;
    /**
     * Divider shown and hidden together with tab 3, which only appears when there are detail
     * pictures.
     */
    @Bind(R.id.v_detail_indicator3_cut)
    View v_detail_indicator3_cut;

    @Bind(R.id.linear_detail_indicator4)
    LinearLayout linear_detail_indicator4;
    @Bind(R.id.tv_detail_indicator4)
    TextView tv_detail_indicator4;
    @Bind(R.id.view_detail_indicator4)
    View view_detail_indicator4;

    @Bind(R.id.relative_title_back)
    RelativeLayout relative_title_back;
    /**
     * Backdrops behind the back and more icons; their alpha is capped at 0.3 and falls to 0 as the
     * list scrolls.
     */
    @Bind(R.id.view_title_left_bac)
    View viewTitleLeftBac;
    @Bind(R.id.image_title_left)
    ImageView imageTitleLeft;

    @Bind(R.id.relative_title_more)
    RelativeLayout relative_title_more;
    @Bind(R.id.view_title_right_bac)
    View viewTitleRightBac;
    @Bind(R.id.image_title_right)
    ImageView imageTitleRight;

    @Bind(R.id.recycler_goods_detail)
    BetterRecyclerView recycler_goods_detail;
    /**
     * Back-to-top button, visible only when the estimated scroll offset is above 5000 px.
     */
    @Bind(R.id.linear_float_to_top)
    LinearLayout linearFloatBtnToTop;

    /**
     * Holds the comments child fragment; VISIBLE while comments are shown, GONE otherwise.
     */
    @Bind(R.id.detail_fg_content)
    FrameLayout detailFgContent;

    /**
     * Set only when the host is a GoodsDetailActivity; otherwise it stays null and the coupon-buy
     * click does nothing.
     */
    private GoodsDetailActivity activity;

    private IntentGoodsDetailBean intentGoodsDetail;
    private GoodsDetailNewBean goodsDetail;

    /**
     * Defaults stay in place when no intent bean is passed; origin also decides whether comments
     * are requested.
     */
    private String goodsId = "";
    private String relationId = "";
    private String origin = "dtk";
    private String eventRoute;

    /**
     * Height of adapter item 0, cached by getScrollOffset whenever item 0 is first visible and
     * then used as the height of every item; 0 until item 0 has been measured.
     */
    private int firstItemHeight = 0;

    /**
     * Adapter built once in setupContent with the holders below; later updates go through its
     * update* methods.
     */
    private RecGoodDetailNewAdapter adapter;
    private LinearLayoutManager layoutManager;
    private DetailHeaderData headerData;
    private DetailLabelData labelData;
    private DetailPriceData priceData;
    private DetailShopData shopData;
    /**
     * The one pictures holder passed to the adapter; showDetailPics refills it rather than
     * replacing it.
     */
    private DetailPicsData picListData;
    private DetailSalesData salesData;
    private CommentIntroResponse commentIntro;
    /**
     * Detail pictures last received; selectIndicator uses its size to show or hide tab 3.
     */
    private List<DetailPicBean> detailPics;

    private GoodsDetailsTbCommentsFragment commentsFragment;
    /**
     * True while the comments panel is shown; read by hideCommentsIfShown.
     */
    private boolean commentsShown = false;

    /**
     * One shared listener instance, so attach and detach remove and add the same object.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * The two bundle keys must match the ones readArguments reads.
     */
    public static GoodsDetailsTbFragment newInstance(IntentGoodsDetailBean intentGoodsDetail,
                                                     GoodsDetailNewBean goodsDetail) {
        GoodsDetailsTbFragment fragment = new GoodsDetailsTbFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentBean", intentGoodsDetail);
        bundle.putSerializable("intent_data_goods_detail", goodsDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 如果评论已经显示，返回true且隐藏，否则返回false
     */
    public boolean hideCommentsIfShown() {
        // Returns true only when it closed the panel, so the caller can tell whether the call
        // consumed the action.
        if (commentsShown) {
            showComments(false);
            return true;
        }
        return false;
    }

    /*获取上个界面传递的参数*/
    private void readArguments(Bundle s) {
        // A null bundle leaves every default in place and starts no loading.
        if (s != null) {
            intentGoodsDetail = (IntentGoodsDetailBean) s.getSerializable("intentBean");
            if (intentGoodsDetail != null) {
                eventRoute = intentGoodsDetail.getEventRoute();
                goodsId = intentGoodsDetail.getId();
                relationId = intentGoodsDetail.getRelationId();
                origin = intentGoodsDetail.getOrigin();
            }
            /*获取商品数据及其施请求*/
            goodsDetail = (GoodsDetailNewBean) s.getSerializable("intent_data_goods_detail");
            // Shop, recommendation and picture requests use the bean's goods_id; the coupon and
            // comment requests also pass goodsId from the intent bean. Results come back through
            // the show* callbacks.
            if (goodsDetail != null) {
                ((GoodsDetailTbPresenter) getPresenter()).loadShopInfo(getActivity().getApplicationContext(), goodsDetail.getGoods_id());
                ((GoodsDetailTbPresenter) getPresenter()).loadRecommend(getActivity().getApplicationContext(), goodsDetail.getGoods_id());
                ((GoodsDetailTbPresenter) getPresenter()).loadDetailPics(getActivity().getApplicationContext(), goodsDetail.getGoods_id());
                ((GoodsDetailTbPresenter) getPresenter()).loadCouponInfo(getActivity().getApplicationContext(), goodsId, goodsDetail.getGoods_id(), origin);
                // Binds the passed bean immediately, so header, label and price rows appear
                // without waiting for any request.
                bindGoodsDetail(goodsDetail);
                // Comments are only requested for origin "dtk"; other origins never fill the
                // comment row.
                if (origin.equals("dtk"))
                    ((GoodsDetailTbPresenter) getPresenter()).loadComments(getActivity().getApplicationContext(), goodsId);
            }
        }
    }

    private void restoreState(Bundle savedInstanceState) {
    }

    /**
     * Showing builds a new comments fragment for the current goods_id and replaces whatever the
     * container held; hiding only sets the container to GONE and leaves the child fragment in
     * place.
     */
    public void showComments(boolean show) {
        if (show) {
            commentsShown = true;
            detailFgContent.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().replace(R.id.detail_fg_content,
                    GoodsDetailsTbCommentsFragment.newInstance(goodsDetail.getGoods_id())).commit();
        } else {
            commentsShown = false;
            detailFgContent.setVisibility(View.GONE);
        }
    }

    protected GoodsDetailTbPresenter createPresenter() {
        return new GoodsDetailTbPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_tb;
    }

    /*View与数据绑定*/
    @Override
    protected void initViews(View view) {
        // Any other host leaves activity null, which the coupon-buy listener checks.
        if (getActivity() instanceof GoodsDetailActivity)
            activity = (GoodsDetailActivity) getActivity();

        // The spacer is sized to the status bar height; its layout params are cast to
        // RelativeLayout.LayoutParams, so its parent in the layout must be a RelativeLayout.
        int titleBarHeight = ScreenUtil.getStatusBarHeight();
        RelativeLayout.LayoutParams titleBarLayoutParams = (RelativeLayout.LayoutParams) view_title_bar_fix.getLayoutParams();
        titleBarLayoutParams.height = titleBarHeight;
        titleBarLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view_title_bar_fix.setLayoutParams(titleBarLayoutParams);

        relative_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        relative_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MorePopupHelper.show(getActivity(), intentGoodsDetail, relative_title_more);
            }
        });
        // setupContent must run first: readArguments calls bindGoodsDetail, which writes into the
        // adapter created there.
        setupContent();
        readArguments(getArguments());
    }

    /**
     * Creates empty data holders and the adapter, wires the adapter's click listeners, sets up the
     * list and scroll listener, and installs the tab click handlers with their target positions.
     */
    private void setupContent() {
        headerData = new DetailHeaderData();
        labelData = new DetailLabelData();
        priceData = new DetailPriceData();
        shopData = new DetailShopData();
        commentIntro = new CommentIntroResponse();
        picListData = new DetailPicsData();
        // picListData starts out sharing this list; showDetailPics later points both at the
        // received list.
        detailPics = new ArrayList<>();
        picListData.setPics(detailPics);
        salesData = new DetailSalesData();
        adapter = new RecGoodDetailNewAdapter(getActivity(),
                headerData,
                labelData,
                priceData,
                shopData,
                commentIntro,
                picListData,
                salesData);
        adapter.setOnCommentsClickListener(new RecGoodDetailNewAdapter.OnCommentsClickListener() {
            @Override
            public void onCommentsClick() {
                // Reads the goodsDetail field, so it relies on a detail bean having been passed;
                // an empty goods id leaves the panel closed.
                if (!TextUtils.isEmpty(goodsDetail.getGoods_id())) {
                    showComments(true);
                }
            }
        });
        adapter.setOnCouponBuyListener(new RecGoodDetailNewAdapter.OnCouponBuyListener() {
            @Override
            public void onCouponBuyClick() {
                if (activity != null)
                    activity.handleClickEvent(GoodsDetailActivity.EVENT_COUPON_BUY);
            }
        });
        adapter.setOnRightsClickListener(new RecGoodDetailNewAdapter.OnRightsClickListener() {
            @Override
            public void onRightsClick() {
                // Opens the configured rights URL in the app's web page with a fixed title.
                IntentDataBean bannerDataBean = new IntentDataBean();
                bannerDataBean.setUrl(AppConfig.getInstance().getRightsUrl());
                bannerDataBean.setTitle("权益特权");
                WebIntentUtil.openWebPage(getActivity(),
                        true, null, bannerDataBean);
            }
        });
        recycler_goods_detail.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext(),
                LinearLayoutManager.VERTICAL,
                false);
        recycler_goods_detail.setLayoutManager(layoutManager);
        recycler_goods_detail.setAdapter(adapter);

        // Each scroll event first updates the title bar, then the highlighted tab.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateTitleBar(dy);//修改标题栏透明度
                updateIndicatorFromScroll(dy);//根据滚动修改指示栏样式
            }
        };
        // Uses remove-then-add, so the listener is registered once.
        attachScrollListener();

        // 标题栏高度加上指示栏高度，作为滚动定位时的偏移量
        final int indicatorOffset = ScreenUtil.getStatusBarHeight() + ScreenUtil.dpToPx(48.0);
        linear_detail_indicator1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 1 jumps to the top with the listener still attached, so normal scroll
                // updates follow.
                selectIndicator(0);
                recycler_goods_detail.stopScroll();
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        linear_detail_indicator2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_goods_detail.stopScroll();
                // Adapter position 4 is the one selectIndicator treats as the tab-2 section.
                final int position = 4;
                selectIndicator(position);
                // Detached so that scroll events from the jump do not reselect a tab from whatever
                // item lands first. After 200 ms the listener is reattached, and updateTitleBar(1)
                // refreshes the title bar for the new position.
                detachScrollListener();
                layoutManager.scrollToPositionWithOffset(position, indicatorOffset);
                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        attachScrollListener();
                        updateTitleBar(1);
                    }
                }, 200);
            }
        });
        linear_detail_indicator3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_goods_detail.stopScroll();
                // Position 5 is the first position selectIndicator maps to tab 3 (detail
                // pictures).
                final int position = 5;
                selectIndicator(position);
                detachScrollListener();
                layoutManager.scrollToPositionWithOffset(position, indicatorOffset);
                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        attachScrollListener();
                        updateTitleBar(1);
                    }
                }, 200);
            }
        });
        linear_detail_indicator4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_goods_detail.stopScroll();
                // First position after the pictures: with 3 picture items this is 3 + 6 = 9, the
                // first position selectIndicator maps to tab 4.
                final int position = adapter.getPicItemList().size() + 6;
                selectIndicator(position);
                detachScrollListener();
                layoutManager.scrollToPositionWithOffset(position, indicatorOffset);
                updateTitleBar(610);
                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        attachScrollListener();
                        updateTitleBar(1);
                    }
                }, 200);
            }
        });
        // Tabs start unclickable while the title bar is transparent; updateTitleBar enables them
        // once title alpha exceeds 0.3.
        linear_detail_indicator1.setClickable(false);
        linear_detail_indicator2.setClickable(false);
        linear_detail_indicator3.setClickable(false);
        linear_detail_indicator4.setClickable(false);
    }

    /**
     * Removing first keeps repeated attach calls from registering the listener twice; any
     * exception is swallowed.
     */
    private void attachScrollListener() {
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
            recycler_goods_detail.addOnScrollListener(scrollListener);
        } catch (Exception e) {
        }
    }

    private void detachScrollListener() {
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
        } catch (Exception e) {
        }
    }

    private void updateIndicatorFromScroll(int dy) {
        // Prefers the first fully visible item and falls back to the first visible one when no
        // item is fully visible (NO_POSITION). All three dy branches below make the same call.
        int first = layoutManager.findFirstVisibleItemPosition();
        int second = layoutManager.findFirstCompletelyVisibleItemPosition();
        int position = second == RecyclerView.NO_POSITION ? first : second;
        if (dy > 0) {
            selectIndicator(position);
        } else if (dy < 0) {
            selectIndicator(position);
        } else {
            selectIndicator(position);
        }
    }

    /**
     * Title alpha is the scroll offset clamped to 0..600, divided by 600: offset 300 gives 0.5, so
     * tabs are clickable and, being under 0.55, the icons are white. At 330 px (0.55) they turn
     * black, and at 600 px and beyond the alpha is 1 and the divider appears.
     */
    private void updateTitleBar(int dy) {
        int scrollOffset = getScrollOffset();
        final float titleAlpha = Math.min(Math.max(scrollOffset, 0), 600) / 600.0f;
        if (titleAlpha > 0.3) {
            linearTitleBac.setEnabled(true);
            linearTitleBac.setClickable(true);
            linear_detail_indicator1.setClickable(true);
            linear_detail_indicator2.setClickable(true);
            linear_detail_indicator3.setClickable(true);
            linear_detail_indicator4.setClickable(true);
        } else {
            linearTitleBac.setEnabled(false);
            linearTitleBac.setClickable(false);
            linear_detail_indicator1.setClickable(false);
            linear_detail_indicator2.setClickable(false);
            linear_detail_indicator3.setClickable(false);
            linear_detail_indicator4.setClickable(false);
        }
        setTitleAlpha(titleAlpha);
        // Icon backdrop alpha is 1 - clamp(offset, 0..350)/350, capped at 0.3: it stays 0.3 up to
        // 245 px, is 0.2 at 280 px and reaches 0 at 350 px.
        float iconAlpha = (float) Math.min(1.0f - (Math.min(Math.max(scrollOffset, 0), 350) / 350.0f), 0.3);
        viewTitleLeftBac.setAlpha(iconAlpha);
        viewTitleRightBac.setAlpha(iconAlpha);
        if (titleAlpha >= 0.4 && titleAlpha <= 0.6) {
            if (dy > 0) {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
            } else {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
            }
        }
        if (titleAlpha >= 0.55) {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
        } else {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
        }
        if (titleAlpha >= 1) {
            viewTitleCutLine.setVisibility(View.VISIBLE);
        } else {
            viewTitleCutLine.setVisibility(View.GONE);
        }

        // The click listener is set again on every scroll event past 5000 px; it jumps back to
        // item 0.
        if (scrollOffset > 5000) {
            linearFloatBtnToTop.setVisibility(View.VISIBLE);
            linearFloatBtnToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycler_goods_detail.stopScroll();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            });
        } else {
            linearFloatBtnToTop.setVisibility(View.GONE);
        }
    }

    /*动态改变标题栏背景alpha*/
    private void setTitleAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        // The null check lets this run when the views are not bound.
        if (linearTitleBac != null) {
            linearTitleBac.setAlpha(alpha);
            view_title_bar_fix.setAlpha(alpha);
        }
    }

    /**
     * Estimate = position × height of item 0 − top of the first visible child. For example, with
     * item 0 900 px tall, position 2 and top −100, the result is 1900. Until item 0 has been first
     * visible, firstItemHeight is 0 and only −top counts.
     */
    private int getScrollOffset() {
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstChild = layoutManager.findViewByPosition(position);
        if (position == 0)
            firstItemHeight = firstChild.getHeight();
        return position * firstItemHeight - firstChild.getTop();
    }

    /*RecyclerView滑动时根据监听到的position修改指示栏样式*/
    private void selectIndicator(int position) {
        // Replaces null with an empty list so the size check below works after showDetailPics
        // received null.
        if (detailPics == null)
            detailPics = new ArrayList<>();
        if (detailPics.size() > 0) {
            linear_detail_indicator3.setVisibility(View.VISIBLE);
            v_detail_indicator3_cut.setVisibility(View.VISIBLE);
        } else {
            linear_detail_indicator3.setVisibility(View.GONE);
            v_detail_indicator3_cut.setVisibility(View.GONE);
        }
        if (position >= 0 && position < 4) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext()
                    .getResources()
                    .getColor(R.color.color_big_title));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext()
                    .getResources()
                    .getColor(R.color.color_goods_name));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext()
                    .getResources()
                    .getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext()
                    .getResources()
                    .getColor(R.color.color_goods_name));

            tv_detail_indicator1.setTextSize(15f);
            tv_detail_indicator2.setTextSize(14f);
            tv_detail_indicator3.setTextSize(14f);
            tv_detail_indicator4.setTextSize(14f);

            tv_detail_indicator1.setVisibility(View.VISIBLE);
            tv_detail_indicator3.setVisibility(View.VISIBLE);
            tv_detail_indicator4.setVisibility(View.VISIBLE);

            view_detail_indicator1.setVisibility(View.VISIBLE);
            view_detail_indicator2.setVisibility(View.INVISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        } else if (4 == position) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext()
                    .getResources()
                    .getColor(R.color.color_goods_name));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext()
                    .getResources()
                    .getColor(R.color.color_big_title));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext()
                    .getResources()
                    .getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext()
                    .getResources()
                    .getColor(R.color.color_goods_name));

            tv_detail_indicator1.setTextSize(14f);
            tv_detail_indicator2.setTextSize(15f);
            tv_detail_indicator3.setTextSize(14f);
            tv_detail_indicator4.setTextSize(14f);

            view_detail_indicator1.setVisibility(View.INVISIBLE);
            view_detail_indicator2.setVisibility(View.VISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        } else if (5 <= position && position < adapter.getPicItemList().size() + 6) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext()
                    .getResources()
                    .getColor(R.color.color_goods_name));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext()
                    .getResources()
                    .getColor(R.color.color_goods_name));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext()
                    .getResources()
                    .getColor(R.color.color_big_title));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext()
                    .getResources()
                    .getColor(R.color.color_goods_name));

            tv_detail_indicator1.setTextSize(14f);
            tv_detail_indicator2.setTextSize(14f);
            tv_detail_indicator3.setTextSize(15f);
            tv_detail_indicator4.setTextSize(14f);

            view_detail_indicator1.setVisibility(View.INVISIBLE);
            view_detail_indicator2.setVisibility(View.INVISIBLE);
            view_detail_indicator3.setVisibility(View.VISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        } else if (position >= adapter.getPicItemList().size() + 6) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext()
                    .getResources()
                    .getColor(R.color.color_goods_name));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext()
                    .getResources()
                    .getColor(R.color.color_goods_name));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext()
                    .getResources()
                    .getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext()
                    .getResources()
                    .getColor(R.color.color_big_title));

            tv_detail_indicator1.setTextSize(14f);
            tv_detail_indicator2.setTextSize(14f);
            tv_detail_indicator3.setTextSize(14f);
            tv_detail_indicator4.setTextSize(15f);

            view_detail_indicator1.setVisibility(View.INVISIBLE);
            view_detail_indicator2.setVisibility(View.INVISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.VISIBLE);
        }
    }

    /*根据详情图判断是否显示详情图指示栏*/
    private void updatePicIndicator(List<DetailPicBean> pics) {
        if (pics != null && pics.size() > 0) {
            linear_detail_indicator3.setVisibility(View.VISIBLE);
            v_detail_indicator3_cut.setVisibility(View.VISIBLE);
            tv_detail_indicator3.setVisibility(View.VISIBLE);
        } else {
            linear_detail_indicator3.setVisibility(View.GONE);
            v_detail_indicator3_cut.setVisibility(View.GONE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            tv_detail_indicator3.setVisibility(View.INVISIBLE);
        }
        linear_detail_indicator1.setVisibility(View.VISIBLE);
        linear_detail_indicator2.setVisibility(View.VISIBLE);
        linear_detail_indicator4.setVisibility(View.VISIBLE);
    }

    /**
     * Builds header, label and price holders from the bean and pushes each into the adapter. Each
     * call replaces the holders created in setupContent.
     */
    private void bindGoodsDetail(GoodsDetailNewBean goodsDetail) {
        /*数据处理*/
        int is_tmall = goodsDetail.getIs_tmall();
        String goods_price_type = goodsDetail.getGoods_price_type();
        String shopType;
        // An is_tmall of 1 selects the first shop-type label, and any other value the second; the
        // same flag picks the default price-type text when the bean has none.
        if (is_tmall == 1) {
            shopType = "天猫";
        } else {
            shopType = "淘宝";
        }
        if (TextUtils.isEmpty(goods_price_type)) {
            goods_price_type = is_tmall == 1 ? "天猫价" : "淘宝价";
        }

        headerData = new DetailHeaderData();
        String video_url = goodsDetail.getVideo_url();
        String video_imgUrl;
        List<String> pic_list = goodsDetail.getPic_list();
        List<LocalGoodsResourceBean> resourceBeen = new ArrayList<>();
        // The video entry needs a picture to use as its cover, so it is added only when there is
        // both a video URL and a picture list. It goes first, with the first picture as its image,
        // and is followed by one type-1 entry per picture: a video plus 3 pictures gives 4
        // resources.
        if (!TextUtils.isEmpty(video_url) && pic_list != null && !pic_list.isEmpty()) {
            video_imgUrl = pic_list.get(0);
            LocalGoodsResourceBean video = new LocalGoodsResourceBean(LocalGoodsResourceBean.TYPE_VIDEO,
                    video_imgUrl,
                    video_url);
            resourceBeen.add(video);
        }
        if (pic_list != null && !pic_list.isEmpty()) {
            for (String pic : pic_list) {
                LocalGoodsResourceBean picArtBean = new LocalGoodsResourceBean(1, pic);
                resourceBeen.add(picArtBean);
            }
        }
        headerData.setResources(resourceBeen);
        headerData.setTitle(goodsDetail.getTitle());
        headerData.setAllowance(goodsDetail.getAllowance());
        adapter.updateHeader(headerData);

        labelData = new DetailLabelData();
        // Reads the goodsDetail field rather than the parameter; the only caller passes that
        // field.
        labelData.setGoodsId(this.goodsDetail.getId());
        labelData.setLabel(goodsDetail.getLabel());
        adapter.updateLabel(labelData);

        //商品描述数据处理
        priceData = new DetailPriceData();
        priceData.setGoodsId(goodsId);
        priceData.setOrigin(origin);
        priceData.setIsTmall(is_tmall);
        priceData.setShopType(shopType);
        priceData.setTitle(goodsDetail.getTitle());
        priceData.setPriceText(goodsDetail.getGoods_price_text());
        priceData.setPrice(goodsDetail.getPrice());
        priceData.setSaleText(goodsDetail.getGoods_sale_text());
        priceData.setSellNum(goodsDetail.getSell_num());
        priceData.setPriceType(goods_price_type);
        priceData.setOriginalPrice(goodsDetail.getOriginal_price());

        priceData.setGoodsTag(goodsDetail.getGoods_tag());

        //优惠券数据处理
        priceData.setQuanPrice(goodsDetail.getQuan_price());
        // Joins start and end into one "start-end" string for the coupon row.
        String quanTime = goodsDetail.getQuan_start_time() + "-" + goodsDetail.getQuan_time();
        priceData.setQuanTime(quanTime);
        priceData.setUrl(goodsDetail.getUrl());
        priceData.setStartTime(goodsDetail.getStart_time());
        priceData.setEndTime(goodsDetail.getGoods_end_time());
        priceData.setQuanText(goodsDetail.getGoods_quan_text());

        priceData.setRedPacket(goodsDetail.getRed_packet());
        priceData.setDetails(goodsDetail.getDetails());
        priceData.setShareCount(goodsDetail.getShare_count());

        // Rebate fields are set only when the rebate string converts to a number above zero, and
        // the rebate gets a "¥" prefix; otherwise they are left unset.
        if (NumberUtils.toDouble(goodsDetail.getRebateStr()) > 0) {
            priceData.setRebate("¥" + goodsDetail.getRebateStr());
            priceData.setShowUltimateRebate(goodsDetail.getShow_ultimate_rebate());
            priceData.setUltimateRebate(goodsDetail.getUltimate_rebate());
        }
        priceData.setSpecialText(goodsDetail.getSpecial_text());
        adapter.updatePrice(priceData);

    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
    }

    @Override
    public void showCommentIntro(CommentIntroResponse commentIntroResponse) {
        commentIntro = commentIntroResponse;
        // A response with a total count of 0 is treated like no response: the adapter gets null.
        if (commentIntro == null || commentIntro.getTotalCount() == 0)
            adapter.updateCommentIntro((CommentIntroResponse) null);
        else
            adapter.updateCommentIntro(commentIntro);
    }

    @Override
    public void showShop(ShopInfoResponse.Shop shop) {
        // A null shop is ignored and the previous holder stays in the adapter.
        if (shop != null) {
            shopData = new DetailShopData();
            shopData.setShop(shop);
            adapter.updateShop(shopData);
        }
    }

    @Override
    public void showDetailPics(List<DetailPicBean> detail_pics) {
        // The list is stored even when null or empty so that tab 3 is hidden; the adapter is only
        // updated for a non-empty list.
        detailPics = detail_pics;
        updatePicIndicator(detailPics);
        if (detailPics == null || detailPics.isEmpty())
            return;
        picListData.setPics(detailPics);
        adapter.updateDetailPics(picListData);
        // Resets the title background to transparent after new content is added; the next scroll
        // event recomputes it.
        setTitleAlpha(0.0f);
    }

    @Override
    public void showRecommend(RecommendHotBean recommendHotBean) {
        // A null result is ignored; otherwise the sales holder is replaced and the title made
        // transparent, as after pictures.
        if (recommendHotBean != null) {
            salesData = new DetailSalesData();
            salesData.setSales(recommendHotBean.getSales());
            adapter.updateSales(salesData);
            setTitleAlpha(0.0f);
        }
    }

    @Override
    public void showOthersBuy(List<DetailOthersBuyBean> othersBuy) {
        // Adds the list to the existing header holder and pushes it again, so the header's other
        // fields are kept.
        if (othersBuy == null || othersBuy.isEmpty() || headerData == null)
            return;
        headerData.setOthersBuy(othersBuy);
        adapter.updateHeader(headerData);
    }

}
