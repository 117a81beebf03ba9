/*
 * Builds the goods detail page as one RecyclerView. Six fixed rows come first, then one row per
 * detail picture, then a single hot-sales row. Each section keeps its own data object and has an
 * update method that refreshes only that section's row. Refreshing one row works because fixed
 * rows sit at the position equal to their type. Only the picture list changes the row count, which
 * is the number of pictures plus 7. Coupon, comment and rights clicks go to optional listeners.
 */
package com.alvetro.shoppingguide.page.detail0715.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvetro.shoppingguide.model.IntentGoodsDetailBean;
import com.alvetro.shoppingguide.page.detail.bean.DetailPicBean;
import com.alvetro.shoppingguide.page.detail.util.DetailPagerIndicator;
import com.alvetro.shoppingguide.page.detail0715.data.DetailHeaderData;
import com.alvetro.shoppingguide.page.detail0715.data.DetailLabelData;
import com.alvetro.shoppingguide.page.detail0715.data.DetailPicsData;
import com.alvetro.shoppingguide.page.detail0715.data.DetailPriceData;
import com.alvetro.shoppingguide.page.detail0715.data.DetailSalesData;
import com.alvetro.shoppingguide.page.detail0715.data.DetailShopData;
import com.alvetro.shoppingguide.page.index.home.bean.MGoodsData;
import com.alvetro.shoppingguide.page.web.WebViewNativeActivity;
import com.alvetro.shoppingguide.util.nav.GoodsDetailNav;
import com.alvetro.shoppingguide.util.screen.ScreenUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.List;

/**
 * 商品详情的行：0 头图/视频，1 标签，2 价格与券，3 店铺，4 评价，5 详情标题，6 起每张详情图一行，最后一行热销推荐。
 * GoodsDetailsTbFragment 的指示栏按这些位置划分（0-3 商品，4 评价，5 到 图数+5 详情，其后推荐）。
 */
public class RecGoodDetailNewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Types 0 to 5 are also the positions of the fixed rows, so getItemViewType returns the
     * position itself for them.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_LABEL = 1;
    private static final int TYPE_PRICE = 2;
    private static final int TYPE_SHOP = 3;
    private static final int TYPE_COMMENT = 4;
    private static final int TYPE_PIC_TITLE = 5;
    private static final int TYPE_PIC = 6;
    private static final int TYPE_SALES = 7;
    /**
     * Indexed by view type, so the order must match the TYPE_ values from 0 to 7.
     */
    private static final int[] LAYOUTS = {R.layout.item_detail_header, R.layout.item_detail_label,
            R.layout.item_detail_price, R.layout.item_detail_shop, R.layout.item_detail_comment,
            R.layout.item_detail_pic_title, R.layout.item_detail_pic, R.layout.item_detail_sales};

    public interface OnCommentsClickListener {
        void onCommentsClick();
    }

    public interface OnCouponBuyListener {
        void onCouponBuyClick();
    }

    public interface OnRightsClickListener {
        void onRightsClick();
    }

    private final Context context;
    /**
     * Each section field is set in the constructor and may be replaced later by its update method;
     * binding reads these without a null check, so each must be set.
     */
    private DetailHeaderData header;
    private DetailLabelData label;
    private DetailPriceData price;
    private DetailShopData shop;
    private CommentIntroResponse commentIntro;
    private DetailPicsData pics;
    private DetailSalesData sales;
    private OnCommentsClickListener commentsClickListener;
    private OnCouponBuyListener couponBuyListener;
    private OnRightsClickListener rightsClickListener;

    public RecGoodDetailNewAdapter(Context context, DetailHeaderData header, DetailLabelData label,
                                   DetailPriceData price, DetailShopData shop, CommentIntroResponse commentIntro,
                                   DetailPicsData pics, DetailSalesData sales) {
        this.context = context;
        this.header = header;
        this.label = label;
        this.price = price;
        this.shop = shop;
        this.commentIntro = commentIntro;
        this.pics = pics;
        this.sales = sales;
    }

    public void setOnCommentsClickListener(OnCommentsClickListener listener) {
        commentsClickListener = listener;
    }

    public void setOnCouponBuyListener(OnCouponBuyListener listener) {
        couponBuyListener = listener;
    }

    public void setOnRightsClickListener(OnRightsClickListener listener) {
        rightsClickListener = listener;
    }

    public void updateHeader(DetailHeaderData header) {
        this.header = header;
        // Works as a position because the header is always row 0.
        notifyItemChanged(TYPE_HEADER);
    }

    public void updateLabel(DetailLabelData label) {
        this.label = label;
        notifyItemChanged(TYPE_LABEL);
    }

    public void updatePrice(DetailPriceData price) {
        this.price = price;
        notifyItemChanged(TYPE_PRICE);
    }

    public void updateShop(DetailShopData shop) {
        this.shop = shop;
        notifyItemChanged(TYPE_SHOP);
    }

    /** null: no comments. */
    public void updateCommentIntro(CommentIntroResponse commentIntro) {
        this.commentIntro = commentIntro;
        // Only the comment row at position 4 is refreshed; the count of rows stays the same.
        notifyItemChanged(TYPE_COMMENT);
    }

    public void updateDetailPics(DetailPicsData pics) {
        this.pics = pics;
        // A full refresh, because a different number of pictures changes the count and shifts the
        // sales row.
        notifyDataSetChanged();
    }

    public void updateSales(DetailSalesData sales) {
        this.sales = sales;
        // The sales row is always the last one: with 3 pictures the count is 10 and sales is at 9.
        notifyItemChanged(getItemCount() - 1);
    }

    /** The detail pictures, one row each from position 6 on. */
    public List<DetailPicBean> getPicItemList() {
        return pics.getPics();
    }

    @Override
    public int getItemCount() {
        // Six fixed rows plus the sales row give the 7: no pictures gives 7 rows, and 3 pictures
        // gives 10.
        return getPicItemList().size() + 7;
    }

    @Override
    public int getItemViewType(int position) {
        if (position <= TYPE_PIC_TITLE) {
            return position;
        }
        // With 3 pictures, positions 6 to 8 are pictures and 9 is sales.
        return position == getItemCount() - 1 ? TYPE_SALES : TYPE_PIC;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(LAYOUTS[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                bindHeader(holder);
                break;
            case TYPE_LABEL:
                // setGone shows the view when its flag is true, so an empty label hides the row's
                // text.
                holder.setGone(R.id.tv_detail_label, !TextUtils.isEmpty(label.getLabel()));
                holder.setText(R.id.tv_detail_label, label.getLabel());
                break;
            case TYPE_PRICE:
                bindPrice(holder);
                break;
            case TYPE_SHOP:
                ShopInfoResponse.Shop s = shop.getShop();
                // The whole shop block is hidden when there is no shop, and nothing inside it is
                // bound.
                holder.setGone(R.id.linear_detail_shop, s != null);
                if (s != null) {
                    load(s.getShop_logo(), holder.getView(R.id.img_detail_shop_logo), 4);
                    holder.setText(R.id.tv_detail_shop_name, s.getShop_name());
                    holder.setText(R.id.tv_detail_shop_score, "宝贝描述 " + s.getDesc_score() + "   卖家服务 "
                            + s.getService_score() + "   物流服务 " + s.getShip_score());
                }
                break;
            case TYPE_COMMENT:
                bindComment(holder);
                break;
            case TYPE_PIC_TITLE:
                // The detail title shows only when there is at least one picture.
                holder.setGone(R.id.tv_detail_pic_title, !getPicItemList().isEmpty());
                break;
            case TYPE_PIC:
                // Picture rows start at position 6, so row 6 is picture 0.
                DetailPicBean pic = getPicItemList().get(position - 6);
                SuperDraweeView image = holder.getView(R.id.img_detail_pic);
                int width = ScreenUtil.getScreenWidth();
                // Height is screen width times height / width: a 750x1500 picture on a 1080 screen
                // gets 2160. A width of 0 gives a square row.
                image.getLayoutParams().height = pic.getWidth() > 0 ? width * pic.getHeight() / pic.getWidth() : width;
                load(pic.getImg(), image, 0);
                break;
            default:
                bindSales(holder);
        }
    }

    /**
     * Binds the header pager, the allowance text and the first entry of the "others bought" list.
     */
    private void bindHeader(BaseViewHolder holder) {
        List<LocalGoodsResourceBean> resources = header.getResources();
        ViewPager pager = holder.getView(R.id.vp_detail_header);
        LinearLayout dots = holder.getView(R.id.linear_detail_header_dots);
        // The holder may be bound again by updateHeader, so old dots and page listeners are
        // removed before new ones are added.
        dots.removeAllViews();
        pager.clearOnPageChangeListeners();
        pager.setAdapter(new ResourcePagerAdapter(resources));
        // The indicator is only attached when there are two or more pages.
        if (resources != null && resources.size() > 1) {
            pager.addOnPageChangeListener(new DetailPagerIndicator(context, pager, dots,
                    R.drawable.shape_view_pager_dot_normal, R.drawable.shape_view_pager_dot_selected));
        }
        holder.setGone(R.id.tv_detail_allowance, !TextUtils.isEmpty(header.getAllowance()));
        holder.setText(R.id.tv_detail_allowance, header.getAllowance());
        List<DetailOthersBuyBean> othersBuy = header.getOthersBuy();
        holder.setGone(R.id.tv_detail_others_buy, othersBuy != null && !othersBuy.isEmpty());
        if (othersBuy != null && !othersBuy.isEmpty()) {
            // Only the first entry is shown, as its nick plus the minutes.
            holder.setText(R.id.tv_detail_others_buy, othersBuy.get(0).getNick() + " "
                    + othersBuy.get(0).getMinutes() + "分钟前领券购买");
        }
    }

    private void bindPrice(BaseViewHolder holder) {
        holder.setText(R.id.tv_detail_price_text, price.getPriceText());
        // A null price shows nothing; otherwise "¥" is put in front of it.
        holder.setText(R.id.tv_detail_price, price.getPrice() == null ? "" : "¥" + price.getPrice());
        TextView original = holder.getView(R.id.tv_detail_original_price);
        original.setText(price.getOriginalPrice() == null ? "" : price.getPriceType() + " ¥" + price.getOriginalPrice());
        // Adding the flag again on rebind has no further effect, and it keeps the original price
        // struck through.
        original.setPaintFlags(original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.tv_detail_sell_num, price.getSellNum() == null ? "" : price.getSaleText() + " " + price.getSellNum());
        holder.setText(R.id.tv_detail_title, price.getTitle() == null ? "" : "【" + price.getShopType() + "】" + price.getTitle());
        List<String> tags = price.getGoodsTag();
        holder.setGone(R.id.tv_detail_tags, tags != null && !tags.isEmpty());
        holder.setText(R.id.tv_detail_tags, tags == null ? "" : TextUtils.join("  ", tags));
        // The coupon block shows only when the coupon price is not empty.
        boolean coupon = !TextUtils.isEmpty(price.getQuanPrice());
        holder.setGone(R.id.linear_detail_coupon, coupon);
        holder.setText(R.id.tv_detail_quan_price, "¥" + price.getQuanPrice() + " " + price.getQuanText());
        holder.setText(R.id.tv_detail_quan_time, "使用期限 " + price.getQuanTime());
        holder.getView(R.id.linear_detail_coupon).setOnClickListener(v -> {
            if (couponBuyListener != null) {
                couponBuyListener.onCouponBuyClick();
            }
        });
        // A null rebate hides the row through setOptional.
        setOptional(holder, R.id.tv_detail_rebate, price.getRebate() == null ? null : "预估返 " + price.getRebate());
        setOptional(holder, R.id.tv_detail_special, price.getSpecialText());
        setOptional(holder, R.id.tv_detail_details, TextUtils.isEmpty(price.getDetails()) ? null : "推荐理由：" + price.getDetails());
        holder.getView(R.id.tv_detail_rights).setOnClickListener(v -> {
            if (rightsClickListener != null) {
                rightsClickListener.onRightsClick();
            }
        });
    }

    private void bindComment(BaseViewHolder holder) {
        // The comment row counts as having comments only when the data exists and its total is
        // above 0.
        boolean has = commentIntro != null && commentIntro.getTotalCount() > 0;
        holder.setText(R.id.tv_detail_comment_title, has ? "评价(" + commentIntro.getTotalCount() + ")" : "评价");
        holder.setText(R.id.tv_detail_comment_rate, has ? "好评率" + commentIntro.getGoodRate() + "  查看全部 >" : "");
        holder.setGone(R.id.tv_detail_comment_nick, has && commentIntro.getComment() != null);
        // No comments shows "暂无评价"; comments but no sample comment hides the text; otherwise the
        // sample comment's content is shown.
        setOptional(holder, R.id.tv_detail_comment_content, !has ? "暂无评价"
                : commentIntro.getComment() == null ? null : commentIntro.getComment().getContent());
        if (has && commentIntro.getComment() != null) {
            holder.setText(R.id.tv_detail_comment_nick, commentIntro.getComment().getNick());
        }
        // setOnClickListener makes the view clickable even with a null listener, so
        // setClickable(has) below must follow it.
        holder.itemView.setOnClickListener(has ? v -> {
            if (commentsClickListener != null) {
                commentsClickListener.onCommentsClick();
            }
        } : null);
        holder.itemView.setClickable(has);
    }

    /**
     * Shows at most three hot-sales cards of equal width and hides the block when the list is null
     * or empty.
     */
    private void bindSales(BaseViewHolder holder) {
        List<MGoodsData> goods = sales.getSales();
        holder.setGone(R.id.linear_detail_sales_content, goods != null && !goods.isEmpty());
        LinearLayout list = holder.getView(R.id.linear_detail_sales);
        // Old cards are removed first, so a rebind after updateSales does not stack new cards
        // under the old ones.
        list.removeAllViews();
        for (int i = 0; goods != null && i < goods.size() && i < 3; i++) {
            MGoodsData item = goods.get(i);
            View card = LayoutInflater.from(context).inflate(R.layout.item_rec_no_data_goods, list, false);
            load(item.getPic(), card.findViewById(R.id.img_rec_goods_pic), 4);
            ((TextView) card.findViewById(R.id.tv_rec_goods_title)).setText(item.getTitle());
            ((TextView) card.findViewById(R.id.tv_rec_goods_coupon)).setText("券 ¥" + (int) item.getQuanJine());
            ((TextView) card.findViewById(R.id.tv_rec_goods_sales)).setText("已售" + item.getXiaoliang());
            // A tap opens that goods' detail, passing its id and title plus a fixed route label.
            card.setOnClickListener(v -> {
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                bean.setId(String.valueOf(item.getId()));
                bean.setGoodsName(item.getTitle());
                GoodsDetailNav.toGoodsDetail(context, bean, "商品详情/热销推荐");
            });
            // Width 0 with weight 1 splits the row evenly between the cards.
            list.addView(card, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * The radius is passed through: 4 for the shop logo and the cards, 0 for the full-width
     * pictures.
     */
    private void load(String url, SuperDraweeView view, float radius) {
        ImageLoader.getInstance(context).loadImage(url, view, radius);
    }

    /**
     * Hides the view when the text is null or empty and shows it otherwise, so callers pass null
     * for "hide".
     */
    private static void setOptional(BaseViewHolder holder, int id, String text) {
        holder.setGone(id, !TextUtils.isEmpty(text));
        holder.setText(id, text);
    }

    /** Header pages: pictures, and the video as its cover with a mark; a tap on it plays it in a web page. */
    private class ResourcePagerAdapter extends PagerAdapter {
        private final List<LocalGoodsResourceBean> resources;

        /**
         * A null list gives a pager with zero pages.
         */
        ResourcePagerAdapter(List<LocalGoodsResourceBean> resources) {
            this.resources = resources;
        }

        @Override
        public int getCount() {
            return resources == null ? 0 : resources.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the key compares with the view
            // directly.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LocalGoodsResourceBean resource = resources.get(position);
            View page = LayoutInflater.from(context).inflate(R.layout.item_detail_header_page, container, false);
            load(resource.getImg(), page.findViewById(R.id.img_detail_header_page), 0);
            // Videos show their cover image with the video mark, and only video pages get a click
            // handler.
            boolean video = resource.getType() == LocalGoodsResourceBean.TYPE_VIDEO;
            page.findViewById(R.id.tv_detail_header_video).setVisibility(video ? View.VISIBLE : View.GONE);
            if (video) {
                page.setOnClickListener(v -> context.startActivity(
                        WebViewNativeActivity.newIntent(context, "视频", resource.getVideo())));
            }
            // The page must be added to the container before it is returned, as PagerAdapter
            // requires.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
