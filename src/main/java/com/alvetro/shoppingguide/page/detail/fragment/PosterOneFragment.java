/*
 * Renders a share poster with a single product image. newInstance puts the product bean, a list of
 * picture URLs and a QR-visibility flag into the fragment arguments. initViews reads them back to
 * size the main picture, load the first URL, set QR visibility and fill the price, coupon,
 * channel-tag, title and expiry views. Callers supply the QR image later through loadQrCode or
 * showErrorQr.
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
import com.alvetro.shoppingguide.util.screen.ScreenUtil;
import com.alvetro.shoppingguide.util.date.DateUtil;
import com.alvetro.shoppingguide.util.picload.QrBitmapUtil;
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
 * Description : 生成商品海报-图片样式一
 */
public class PosterOneFragment extends BaseMvpFragment {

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

    /**
     * Set from the arguments in initViews; fillGoodsInfo reads the end time through this field.
     */
    private GoodsShareBean goodsShare;
    /**
     * initViews overwrites this with the list from the arguments, which is null when no "pics"
     * list was stored.
     */
    ArrayList<String> picUrls = new ArrayList<>();

    /**
     * Stores the three values under the keys that initViews reads back: the bean under
     * Constants.BUNDLE_KEY_BEAN, the URLs under "pics" and the flag under "show". Renaming a key
     * on only one side silently drops that value.
     */
    public static PosterOneFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> images,
                                                boolean isShowQr) {
        Bundle args = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        args.putSerializable(Constants.BUNDLE_KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics", images);
        args.putBoolean("show", isShowQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected void initViews(View view) {
        // Forces the main picture into a 260dp square by copying the computed width into the
        // height, whatever size the layout declares.
        ViewGroup.LayoutParams ivParams = posterPic1.getLayoutParams();
        ivParams.width = ScreenUtil.dpToPx(260D);
        ivParams.height = ivParams.width;
        posterPic1.setLayoutParams(ivParams);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShare = (GoodsShareBean) bundle.getSerializable(Constants.BUNDLE_KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Only the first URL is used; a null or empty list leaves the picture unloaded.
            if (picUrls != null && picUrls.size() > 0) {
                // 仅上方两角圆角
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadCornerImage(picUrls.get(0), posterPic1, 5F, 5F, 0F, 0F);
            }
            // A missing "show" flag reads as false, which hides both the tip and the QR view.
            boolean isShowQr = bundle.getBoolean("show", false);
            setShowQr(isShowQr);
            fillGoodsInfo(goodsShare);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * description : 设置商品信息
     */
    private void fillGoodsInfo(GoodsShareBean goodsShareBean) {
        if (goodsShareBean != null) {
            // A coupon counts as present only when the parsed amount is strictly above zero; a
            // parsed value of 0 takes the else branch.
            boolean isHaveCoupon = NumberUtils.toDouble(goodsShareBean.getQuan_price()) > 0;
            if (isHaveCoupon) {
                // 活动价、原价
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText("¥" + NumberUtils.formatPrice(goodsShareBean.getOriginal_price()));
                // setFlags replaces the paint's entire flag set with strike-through plus
                // anti-aliasing, which crosses out the original price.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShareBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShareBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtils.formatPrice(goodsShareBean.getQuan_price())));
            } else {
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShareBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShareBean.getPrice());
            }

            // Only an is_tmall value of exactly 1 selects the Tmall tag; every other value,
            // including 0, falls through to the Taobao tag.
            boolean isTmall = goodsShareBean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String goodsName = goodsShareBean.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString spannableString = new SpannableString(goodsName);
                // Indents the first line of the title by 23dp converted to pixels, and following
                // lines by 0. An empty or null title leaves the view's text unchanged.
                LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(DensityUtil.dpToPx(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(standard, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // Reads the goodsShare field, which initViews has just set to the same bean. The 1000L
            // factor turns seconds into the milliseconds passed to DateUtil and makes the
            // multiplication run in long arithmetic, so 1,600,000,000 becomes 1,600,000,000,000
            // without int overflow.
            long endTime = goodsShare.getGoods_end_time() * 1000L;
            String month = DateUtil.getMonth(endTime);
            String day = DateUtil.getDayOfMonth(endTime);
            String limitStr = month + "月" + day + "日前有效";
            tvLimitDate.setText(limitStr);
        }
    }

    /**
     * description : 设置显示隐藏
     */
    public void setShowQr(boolean isShow) {
        // The tip and the QR image always share one visibility. INVISIBLE keeps their layout space
        // reserved.
        tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    public void loadQrCode(String webUrl, boolean isShowQr) {
        // An empty or null URL only forces the QR view visible and keeps whatever image it already
        // shows. A non-empty URL is encoded by QrBitmapUtil into a new bitmap, and the view's
        // visibility then follows isShowQr.
        if (TextUtils.isEmpty(webUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isShowQr ? View.VISIBLE : View.INVISIBLE);
            Bitmap qrBitmap = QrBitmapUtil.createQrBitmap(webUrl);
            imgQrShare.setImageBitmap(qrBitmap);
        }
    }

    public void showErrorQr() {
        // Replaces the QR image with the error drawable without changing the view's visibility.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
