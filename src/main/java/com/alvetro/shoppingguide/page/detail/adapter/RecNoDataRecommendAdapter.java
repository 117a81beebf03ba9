/*
 * Binds the recommended goods shown on the page for goods that no longer exist. Each row shows a
 * picture, a title, a coupon amount and a sales count, and a tap is reported through
 * OnGoodsClickListener with the row's current position. setItems and addItems change the very list
 * passed to the constructor, so that list must accept changes. The load state is only stored here
 * and read back by callers that page the list.
 */
package com.alvetro.shoppingguide.page.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvetro.shoppingguide.page.index.home.bean.MGoodsData;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.List;

/**
 * 商品不存在页的推荐商品（两列）。加载状态：0 正在加载下一页，1 要加载下一页，2 没有更多数据，3 本页已加载（可加载下一页）。
 */
public class RecNoDataRecommendAdapter extends RecyclerView.Adapter<RecNoDataRecommendAdapter.GoodsHolder> {
    public static final int STATE_LOADING = 0;
    public static final int STATE_LOAD_MORE = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_LOADED = 3;

    public interface OnGoodsClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * This is the constructor's list itself, not a copy, so the caller sees setItems and addItems
     * changes.
     */
    private final List<MGoodsData> items;
    private OnGoodsClickListener listener;
    /**
     * Starts at STATE_LOADED, which per the class note allows the next page to be requested.
     */
    private int loadState = STATE_LOADED;

    public RecNoDataRecommendAdapter(Context context, List<MGoodsData> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public MGoodsData getItem(int position) {
        return items.get(position);
    }

    /** Replaces the items. */
    public void setItems(List<MGoodsData> data) {
        items.clear();
        // Clears and refills in place, then does a full refresh because row count and content can
        // both change.
        items.addAll(data);
        notifyDataSetChanged();
    }

    /** Appends a page. */
    public void addItems(List<MGoodsData> data) {
        // The first new row's position is the old size: with 20 rows, adding 10 reports an insert
        // at 20 to 29.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_rec_no_data_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        MGoodsData goods = items.get(position);
        ImageLoader.getInstance(context).loadImage(goods.getPic(), holder.image, 4);
        holder.title.setText(goods.getTitle());
        // The cast drops the fraction, so 5.9 shows as "券 ¥5"; an amount of zero or less leaves
        // the text empty.
        holder.coupon.setText(goods.getQuanJine() > 0 ? "券 ¥" + (int) goods.getQuanJine() : "");
        holder.sales.setText(goods.getXiaoliang() > 0 ? "已售" + goods.getXiaoliang() : "");
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Reads the position at click time, so the listener gets the right index after
                // rows are inserted above.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Caches the four child views once per inflated row, so binding does no lookups.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        final SuperDraweeView image;
        final TextView title;
        final TextView coupon;
        final TextView sales;

        GoodsHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img_rec_goods_pic);
            title = view.findViewById(R.id.tv_rec_goods_title);
            coupon = view.findViewById(R.id.tv_rec_goods_coupon);
            sales = view.findViewById(R.id.tv_rec_goods_sales);
        }
    }
}
