/*
 * Builds poster template 4 for sharing a product: a large picture, three small pictures, price and
 * coupon text, a shop tag, the title, a validity date and an optional QR code. newInstance packs
 * the product bean, the picture URL list and a QR flag into the arguments. initViews sizes the
 * pictures, reads those arguments back, loads the pictures, applies the QR flag and passes the
 * bean to showGoods to fill the text. showQrCode, showQrError, setQrVisible and getImgQrShare let
 * a caller change or read the QR view once the views are bound.
 */
package com.alvetro.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.page.detail.bean.GoodsShareBean;
import com.alvetro.shoppingguide.util.date.DateUtil;
import com.alvetro.shoppingguide.util.picload.QrBitmapUtil;
import com.alvetro.shoppingguide.util.screen.ScreenUtil;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.display.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtils;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 分享图-海报模板4
 */

public class PosterFourFragment extends BaseMvpFragment {
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;

    /**
     * Starts empty but is replaced by the argument list in initViews, which is null when the
     * "pics" key was not stored.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    private GoodsShareBean goodsShare;

    /**
     * The keys "pics" and "show" must match the ones initViews reads; the bean travels as a
     * Serializable under Constants.KEY_BEAN.
     */
    public static PosterFourFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> picUrls,
                                                 boolean isShowQr) {
        Bundle bundle = new Bundle();
        PosterFourFragment mFragment = new PosterFourFragment();
        bundle.putSerializable(Constants.KEY_BEAN, goodsShareBean);
        bundle.putStringArrayList("pics", picUrls);
        bundle.putBoolean("show", isShowQr);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initViews(View view) {
        // poster1的大图
        ViewGroup.LayoutParams imgParams = posterPic1.getLayoutParams();
        // The main picture is a square 20dp narrower than 260dp, with each part converted
        // separately; at density 2 that is 520 - 40 = 480px per side.
        imgParams.width = ScreenUtil.dpToPx(260.0) - ScreenUtil.dpToPx(20.0);
        imgParams.height = imgParams.width;
        posterPic1.setLayoutParams(imgParams);
        // poster的小图
        ViewGroup.LayoutParams smImgParams2 = posterPic2.getLayoutParams();
        // Each small picture is a square a third of 260dp wide less 20dp, with integer division on
        // the pixel value; at density 2 that is 520 / 3 = 173, then 173 - 40 = 133px.
        smImgParams2.width = (ScreenUtil.dpToPx(260.0) / 3) - ScreenUtil.dpToPx(20.0);
        smImgParams2.height = smImgParams2.width;
        posterPic2.setLayoutParams(smImgParams2);
        ViewGroup.LayoutParams smImgParams3 = posterPic3.getLayoutParams();
        smImgParams3.width = (ScreenUtil.dpToPx(260.0) / 3) - ScreenUtil.dpToPx(20.0);
        smImgParams3.height = smImgParams3.width;
        posterPic3.setLayoutParams(smImgParams3);
        ViewGroup.LayoutParams smImgParams4 = posterPic4.getLayoutParams();
        smImgParams4.width = (ScreenUtil.dpToPx(260.0) / 3) - ScreenUtil.dpToPx(20.0);
        smImgParams4.height = smImgParams4.width;
        posterPic4.setLayoutParams(smImgParams4);


        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShare = (GoodsShareBean) bundle.getSerializable(Constants.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Pictures load only when at least four URLs are present. With three or fewer URLs, or
            // a null list, all four views stay without an image.
            if (null != picUrls && picUrls.size() > 3) {
                // poster1大图
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(picUrls.get(0), posterPic1, 5f);
                // poster的小图
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(picUrls.get(1), posterPic2, 5f);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(picUrls.get(2), posterPic3, 5f);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(picUrls.get(3), posterPic4, 5f);
            }
            // A missing "show" key hides both the QR code and its tip.
            setQrVisible(bundle.getBoolean("show", false));
            // Runs even when the bean is null; showGoods then leaves every text view unchanged.
            showGoods(goodsShare);
        }
    }

    private void showGoods(GoodsShareBean goodsShare) {
        if (null != goodsShare) {
            boolean isCoupon = NumberUtils.toDouble(
                    goodsShare.getQuan_price()) > 0.0;
            if (isCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                // In the coupon case the original price is shown struck through beside the current
                // price, and the prefix comes from getGoods_price_text.
                String originalPriceStr = "¥" + NumberUtils.formatPrice(
                        goodsShare.getOriginal_price());
                tvPriceOrigin.setText(originalPriceStr);
                // setFlags replaces the paint's flags rather than adding to them, so only
                // strike-through and anti-aliasing stay set.
                tvPriceOrigin.getPaint()
                        .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShare.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥",
                        goodsShare.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券",
                        NumberUtils.formatPrice(goodsShare.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon block's space in the layout. Here the prefix comes
                // from getGoods_price_type, and tvPriceOrigin keeps whatever visibility and text
                // it already had.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShare.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShare.getPrice());
            }
            // 商品所属频道
            boolean isTmall = goodsShare.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            // 标题
            String goodsName = goodsShare.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString mSpannableString = new SpannableString(goodsName);
                // The span covers the whole title and indents its first line by 23dp, with 0 on
                // later lines. An empty or null title leaves the view's existing text in place.
                LeadingMarginSpan mLeadingMarginSpan = new LeadingMarginSpan.Standard(
                        DensityUtil.dpToPx(tvGoodsName.getContext(),
                                23), 0);
                mSpannableString.setSpan(mLeadingMarginSpan, 0, mSpannableString.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(mSpannableString);
            }
            // 活动过期时间
            long goods_end_time = this.goodsShare.getGoods_end_time() * 1000L;
            // The text takes the form month, 月, day, 日前有效, built from the two DateUtil parts.
            String endDateStr = DateUtil.getMonth(goods_end_time) + "月"
                    + DateUtil.getDayOfMonth(goods_end_time) + "日前有效";
            tvLimitDate.setText(endDateStr);
        }
    }

    /**
     * Swaps the QR image for an error drawable without changing its visibility.
     */
    public void showQrError(){
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Toggles the tip text and the QR image together; INVISIBLE keeps their space so the poster
     * layout does not shift.
     */
    public void setQrVisible(boolean visible) {
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * An empty URL forces the QR view visible and returns early, keeping its current drawable,
     * such as the one set by showQrError. Otherwise visibility follows isShowQr and the URL is
     * rendered into a new bitmap. tv_tip1 is not changed here.
     */
    public void showQrCode(String url,boolean isShowQr){
        if (TextUtils.isEmpty(url)){
            imgQrShare.setVisibility(View.VISIBLE);
            return;
        }
        imgQrShare.setVisibility(isShowQr?View.VISIBLE:View.INVISIBLE);
        Bitmap bitmap = QrBitmapUtil.createQrBitmap(url);
        imgQrShare.setImageBitmap(bitmap);
    }

    /**
     * Returns the bound QR view, which is null before binding and after unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }

}
