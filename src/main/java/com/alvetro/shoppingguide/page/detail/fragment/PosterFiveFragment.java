/*
 * Shows a goods share poster: one large square image, four smaller square images, price and coupon
 * details, the title, the expiry date and a QR code area. newInstance stores the goods, the image
 * URLs and the QR visibility flag in the arguments; initViews sizes the images, reads those
 * arguments back, loads the images and fills in the goods details through bindGoods. The remaining
 * public methods let other code reach or update the QR image after the views are bound.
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
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.display.DensityUtil;
import com.dtk.lib_base.utinity.NumberUtils;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFiveFragment extends BaseMvpFragment {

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
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;

    /**
     * 分享的商品数据
     */
    private GoodsShareBean goodsShare;

    /**
     * 展示图片
     */
    private ArrayList<String> pics = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The fragment issues no requests of its own, so a plain BasePresenter is enough.
        return new BasePresenter();
    }

    /**
     * The keys "pics", "show" and Constants.KEY_GOODS are read back in initViews, so they
     * must stay in step with it.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> pics, boolean isShow) {
        Bundle args = new Bundle();
        PosterFiveFragment posterFiveFragment = new PosterFiveFragment();
        args.putSerializable(Constants.KEY_GOODS, goodsShare);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", isShow);
        posterFiveFragment.setArguments(args);
        return posterFiveFragment;
    }

    @Override
    protected void initViews(View view) {
        //大图尺寸设置
        int picMaxWith = ScreenUtil.dpToPx(260.0);
        // Width and height are set to the same value so the image stays square; the params must be
        // set back on the view for the change to take effect.
        ViewGroup.LayoutParams lp1 = posterPic1.getLayoutParams();
        lp1.width = picMaxWith;
        lp1.height = lp1.width;
        posterPic1.setLayoutParams(lp1);

        //2345图尺寸设置
        int picWith = (ScreenUtil.dpToPx(260.0) / 2) - ScreenUtil.dpToPx(20.0);
        // Each small image is half of 260dp minus 20dp, using integer division; on a screen where
        // 1dp is 3px that gives 780 / 2 - 60 = 330px square.
        ViewGroup.LayoutParams lp2 = posterPic2.getLayoutParams();
        lp2.width = picWith;
        lp2.height = lp2.width;
        posterPic2.setLayoutParams(lp2);
        ViewGroup.LayoutParams lp3 = posterPic3.getLayoutParams();
        lp3.width = picWith;
        lp3.height = lp3.width;
        posterPic3.setLayoutParams(lp3);
        ViewGroup.LayoutParams lp4 = posterPic4.getLayoutParams();
        lp4.width = picWith;
        lp4.height = lp4.width;
        posterPic4.setLayoutParams(lp4);
        ViewGroup.LayoutParams lp5 = posterPic5.getLayoutParams();
        lp5.width = picWith;
        lp5.height = lp5.width;
        posterPic5.setLayoutParams(lp5);

        // When no arguments were set, none of the images load, and the goods details and QR
        // visibility keep their layout defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShare = (GoodsShareBean) bundle.getSerializable(Constants.KEY_GOODS);
            pics = bundle.getStringArrayList("pics");
            // All five images load only when at least five URLs are present; with four or fewer,
            // none of them load, and any entries after the fifth are ignored.
            if (pics != null && pics.size() > 4) {
                //加载图片
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(pics.get(0), posterPic1, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(pics.get(1), posterPic2, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(pics.get(2), posterPic3, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(pics.get(3), posterPic4, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(pics.get(4), posterPic5, 5.0F);
            }

            //二维码
            boolean isShow = bundle.getBoolean("show", false);
            // A missing show key counts as false, which hides both the QR image and its tip.
            setQrVisible(isShow);

            //商品信息
            bindGoods(goodsShare);
        }

    }

    /**
     * 绑定商品信息
     */
    private void bindGoods(GoodsShareBean goodsShare) {
        if (goodsShare != null) {
            // A coupon price above zero shows the coupon row and the struck-through original
            // price; otherwise the coupon row is made invisible but still keeps its space in the
            // layout.
            if (NumberUtils.toDouble(goodsShare.getQuan_price()) > 0.0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String origin = "¥" + NumberUtils.formatPrice(goodsShare.getOriginal_price());
                tvPriceOrigin.setText(origin);
                // The strike-through flag is set together with anti-aliasing, because setFlags
                // replaces all of the paint's flags rather than adding to them.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                tvPrice.setText(goodsShare.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShare.getGoods_price_text()));

                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtils.formatPrice(goodsShare.getQuan_price())));
                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效", goodsShare.getGoods_end_time()));
            } else {
                // This branch does not touch tvPriceOrigin, so it keeps whatever visibility the
                // layout gives it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShare.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShare.getPrice());
            }
            // Only an is_tmall value of 1 selects the first tag; any other value selects the
            // second.
            if (goodsShare.getIs_tmall() == 1) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String title = goodsShare.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString ss = new SpannableString(title);
                // The leading margin indents only the first line of the title by 23dp, while later
                // lines start at 0.
                ss.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dpToPx(tvGoodsName.getContext(), 23), 0), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }
            // The end time is in seconds and is turned into milliseconds, for example 1700000000
            // becomes 1700000000000. The L suffix keeps the product in long so it cannot overflow
            // int. This reads the field, not the parameter, and they are the same object when
            // called from initViews.
            long expire = this.goodsShare.getGoods_end_time() * 1000L;
            // This replaces the text set in the coupon branch, so in both branches the expiry date
            // shows as month and day.
            String limit = DateUtil.getMonth(expire) + "月" + DateUtil.getDayOfMonth(expire) + "日前有效";
            tvLimitDate.setText(limit);
        }
    }

    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }

    public void showQrError() {
        // Replaces the QR image with an error drawable; the view's visibility is left as it is.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setQrVisible(boolean isShow) {
        // The tip and the QR image are always shown or hidden together.
        tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    public void loadQrCode(String codeUrl, boolean isShow) {
        if (TextUtils.isEmpty(codeUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            // With a non-empty URL, the visibility follows isShow, and a QR bitmap is generated
            // from the URL text and set on the view; an empty or null URL only makes the view
            // visible.
            imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            //获取二维码图片
            Bitmap bitmap = QrBitmapUtil.createQrBitmap(codeUrl);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

}
