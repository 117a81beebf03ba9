/*
 * Binds each goods item to a row of item_half_fare_goods. The row shows the title, the price under
 * a half-price label, the original price struck through, the units sold and a picture loaded with
 * Glide.
 */
package com.alvetro.shoppingguide.page.mrbj.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.GoodsItemBean;

import java.util.List;

/**
 * 半价商品：图、标题、半价、划线原价、已抢件数。
 */
public class HalfFareGoodsAdapter extends BaseQuickAdapter<GoodsItemBean, BaseViewHolder> {

    public HalfFareGoodsAdapter(List<GoodsItemBean> data) {
        super(R.layout.item_half_fare_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItemBean item) {
        helper.setText(R.id.tv_goods_name, item.getTitle());
        // The price is shown as received, with no arithmetic done on it here.
        helper.setText(R.id.tv_goods_price, "半价 ¥" + item.getPrice());
        helper.setText(R.id.tv_goods_original_price, "¥" + item.getOriginal_price());
        helper.setText(R.id.tv_goods_sales, "已抢" + item.getSales() + "件");
        TextView original = helper.getView(R.id.tv_goods_original_price);
        // OR-ing the flag keeps the view's other paint flags. Setting it on every bind is harmless
        // on recycled rows, because this row always wants the strike-through.
        original.setPaintFlags(original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.img_goods_pic));
    }
}
