/*
 * Shows a goods share poster made of two square product pictures, price and coupon details, a
 * store channel tag, the title, an end time and an optional QR code. newInstance packs the goods
 * bean, the picture URLs and the QR flag into the arguments. initViews sizes the pictures, reads
 * those arguments back, loads the first two URLs, applies the QR flag and fills the texts through
 * fillGoodsInfo. The host can later call loadQrCode or showQrError to set the QR image, and can
 * get the QR view itself through getQrShareView.
 */
package com.alvetro.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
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

public class PosterTwoFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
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

    /**
     * Set from the arguments in initViews; fillGoodsInfo reads the end time from this field, so it
     * must be assigned before that call.
     */
    private GoodsShareBean goodsBean;
    /**
     * Replaced in initViews by the list from the arguments, which is null if the "pics" key was
     * never stored.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The "pics" and "show" keys here must match the ones initViews reads, and the bean travels as
     * a Serializable under Constants.KEY_BEAN.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean goodsDetailBean, ArrayList<String> picUrls, boolean isShowQr) {
        Bundle args = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        args.putSerializable(Constants.KEY_BEAN, goodsDetailBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", isShowQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View mRootView) {
        // Forces both pictures into 260dp squares: the height copies the pixel width computed from
        // 260dp.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = ScreenUtil.dpToPx(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = posterPic2.getLayoutParams();
        layoutParams1.width = ScreenUtil.dpToPx(260.0);
        layoutParams1.height = layoutParams1.width;
        posterPic2.setLayoutParams(layoutParams1);

        // Without arguments nothing is loaded, and the views keep what the layout gives them.
        Bundle args = getArguments();
        if (args != null) {
            goodsBean = (GoodsShareBean) args.getSerializable(Constants.KEY_BEAN);
            picUrls = args.getStringArrayList("pics");
            // Pictures load only when there are at least two URLs; with one URL or none, both
            // image views stay empty.
            if (picUrls != null && picUrls.size() > 1) {
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(picUrls.get(1), posterPic2, 5.0F);
            }
            // The QR flag defaults to false, which hides the QR image and its tip when the key is
            // missing.
            setShowQr(args.getBoolean("show", false));
            fillGoodsInfo(goodsBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    private void fillGoodsInfo(GoodsShareBean goodsDetailBean) {
        if (goodsDetailBean != null) {
            // The coupon value is parsed as a double, and a value of zero or below, such as "0",
            // takes the no-coupon branch.
            boolean hasQuan = NumberUtils.toDouble(goodsDetailBean.getQuan_price()) > 0.0;
            if (hasQuan) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);

                String costWord = "" + NumberUtils.formatPrice(goodsDetailBean.getOriginal_price());
                tvPriceOrigin.setText(costWord);
                // setFlags replaces all of the paint's flags with strike-through plus
                // anti-aliasing, so the original price is drawn crossed out.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                tvPrice.setText(goodsDetailBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "", goodsDetailBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "", NumberUtils.formatPrice(goodsDetailBean.getQuan_price())));
            } else {
                // INVISIBLE rather than GONE keeps the space of the coupon row, so the surrounding
                // layout does not shift.
                layoutCoupon.setVisibility(View.INVISIBLE);
                // String concatenation turns the price type into text whatever its declared type.
                tvPricePre.setText(goodsDetailBean.getGoods_price_type() + "");
                tvPrice.setText(goodsDetailBean.getPrice());
            }

            // Only an is_tmall value of exactly 1 selects the Tmall tag; every other value shows
            // the Taobao tag.
            if (goodsDetailBean.getIs_tmall() == 1) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String goodsName = goodsDetailBean.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                // Indents only the first line of the title by 23dp, converted to pixels for this
                // view's context, and gives later lines no indent; a null or empty title leaves
                // the view's text unchanged.
                SpannableString spannableString = new SpannableString(goodsName);
                LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(DensityUtil.dpToPx(
                        tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // Multiplies by 1000L, treating the end time as seconds and turning it into
            // milliseconds in long arithmetic, so 1500 seconds becomes 1500000 ms.
            long endTime = goodsBean.getGoods_end_time() * 1000L;
            String limitDate = DateUtil.formatDate(endTime) + "" + DateUtil.formatTime(endTime) + "";
            tvLimitDate.setText(limitDate);
        }
    }

    /**
     * Shows or hides the QR image and its tip together; INVISIBLE keeps their space in the poster.
     */
    public void setShowQr(boolean isShowQr) {
        imgQrShare.setVisibility(isShowQr ? View.VISIBLE : View.INVISIBLE);
        tv_tip1.setVisibility(isShowQr ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With a non-empty URL, a QR bitmap is generated locally from the URL and shown according to
     * isShowQr; with a null or empty URL, the view is only made visible and keeps its current
     * image.
     */
    public void loadQrCode(String qrUrl, boolean isShowQr) {
        if (TextUtils.isEmpty(qrUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isShowQr ? View.VISIBLE : View.INVISIBLE);
            Bitmap qrBitmap = QrBitmapUtil.createQrBitmap(qrUrl);
            imgQrShare.setImageBitmap(qrBitmap);
        }
    }

    /**
     * Swaps in the error drawable without changing the QR view's visibility.
     */
    public void showQrError() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Returns the QR view itself, so changes a caller makes show up in this poster.
     */
    public AppCompatImageView getQrShareView() {
        return imgQrShare;
    }
}
