/*
 * Binds each MGoodsData to one two-column grid cell. Title, picture and every text are set on each
 * bind, and visibility is set each time for the coupon and the price row, so a recycled cell never
 * keeps the previous item's state. Jump cards are told apart only by the id -100.
 */
package com.alvetro.shoppingguide.page.index.home.adapter;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.alvetro.shoppingguide.page.index.home.bean.MGoodsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.utinity.NumberUtils;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.List;

/**
 * 精选页的两列商品：图片、标题、券、券后价与销量。id 为 -100 的条目（跳转卡片）只有图片和标题。
 */
public class HomePickGoodsAdapter extends BaseQuickAdapter<MGoodsData, BaseViewHolder> {

    public HomePickGoodsAdapter(List<MGoodsData> data) {
        super(R.layout.item_home_pick_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MGoodsData item) {
        // Example: id -100 gives goods false, which hides both the coupon and the price row; any
        // other id shows the price row.
        boolean goods = item.getId() != -100L;
        ImageLoader.getInstance(mContext).loadCornerImage(item.getPic(),
                (SuperDraweeView) helper.getView(R.id.img_home_pick_goods_pic), 6, 6, 0, 0);
        helper.setText(R.id.tv_home_pick_goods_title, item.getTitle())
                .setText(R.id.tv_home_pick_goods_coupon, "券 ¥" + NumberUtils.formatPrice("" + item.getQuanJine()))
                .setText(R.id.tv_home_pick_goods_price, "¥" + NumberUtils.formatPrice("" + item.getJiage()))
                .setText(R.id.tv_home_pick_goods_sales, "已售 " + item.getXiaoliang())
                .setGone(R.id.tv_home_pick_goods_coupon, goods && item.getQuanJine() > 0)
                .setGone(R.id.linear_home_pick_goods_price_base, goods);
    }

    /** 加载更多的底部条目占满两列。 */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Only the loading footer under a StaggeredGridLayoutManager gets full span; other rows
        // and other layout managers are left unchanged.
        if (holder.getItemViewType() == LOADING_VIEW && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }
}
