/*
 * Binds each BrandBean to a card and builds its goods row by hand. For every goods item, a view is
 * inflated, filled and added to a LinearLayout, and a click on it opens the detail page. fromStat
 * is passed unchanged to each detail navigation.
 */
package com.alvetro.shoppingguide.page.brand.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvetro.shoppingguide.model.IntentGoodsDetailBean;
import com.alvetro.shoppingguide.util.nav.GoodsDetailNav;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.BrandBean;
import com.dtk.lib_base.entity.GoodsItemBean;

import java.util.List;

/**
 * 品牌列表：每个品牌一张卡片（logo、名称、介绍），下排其商品，点商品进详情。
 */
public class BrandListAdapter extends BaseQuickAdapter<BrandBean, BaseViewHolder> {
    private final String fromStat;

    public BrandListAdapter(List<BrandBean> data, String fromStat) {
        super(R.layout.item_brand_list, data);
        this.fromStat = fromStat;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean item) {
        helper.setText(R.id.tv_brand_name, item.getName());
        helper.setText(R.id.tv_brand_desc, item.getDesc());
        Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.img_brand_logo));
        LinearLayout goodsBase = helper.getView(R.id.linear_brand_goods);
        // Recycled holders still carry the previous brand's goods views, so the row is emptied
        // first; without this step, goods from several brands would pile up in one card.
        goodsBase.removeAllViews();
        // A brand with null goods keeps an empty row.
        if (item.getGoods() == null) {
            return;
        }
        for (GoodsItemBean goods : item.getGoods()) {
            // attachToRoot is false: the view takes the row's layout params but is added
            // explicitly at the end of the loop.
            View goodsView = LayoutInflater.from(mContext).inflate(R.layout.item_brand_goods, goodsBase, false);
            ((TextView) goodsView.findViewById(R.id.tv_goods_name)).setText(goods.getTitle());
            ((TextView) goodsView.findViewById(R.id.tv_goods_price)).setText("¥" + goods.getPrice());
            Glide.with(mContext).load(goods.getPic()).into((ImageView) goodsView.findViewById(R.id.img_goods_pic));
            // The detail bean gets only id, picture and title. Every other field keeps its
            // default, for example origin "dtk".
            goodsView.setOnClickListener(v -> {
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                bean.setId(goods.getId());
                bean.setImage(goods.getPic());
                bean.setGoodsName(goods.getTitle());
                GoodsDetailNav.toGoodsDetail(mContext, bean, fromStat);
            });
            goodsBase.addView(goodsView);
        }
    }
}
