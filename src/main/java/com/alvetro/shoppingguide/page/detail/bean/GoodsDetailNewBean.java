/*
 * Holds the goods detail that the detail page loads and hands to its fragment. Prices, counts and
 * times are kept as strings to be shown as given, and only the flags are numbers. The object is
 * Serializable, so it can travel in an Intent extra or a Bundle.
 */
package com.alvetro.shoppingguide.page.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情（goods/detail）：id 为本站商品 id，goods_id 为淘宝商品 id；价格、券、返利等文字由服务端给出。
 */
public class GoodsDetailNewBean implements Serializable {
    /**
     * The site's goods id; the detail request and the share screens are keyed by ids of this kind.
     */
    private String id;
    private String goods_id;
    private String title;
    private List<String> pic_list;
    private String video_url;
    /**
     * A numeric flag, kept as given and not turned into a boolean.
     */
    private int is_tmall;
    private String goods_price_type;
    private String allowance;
    private String label;
    private String goods_price_text;
    private String price;
    private String goods_sale_text;
    private String sell_num;
    private String original_price;
    private List<String> goods_tag;
    private String quan_price;
    private String quan_start_time;
    private String quan_time;
    /**
     * The coupon and buy address that GoodsDetailActivity opens for the coupon-buy event.
     */
    private String url;
    private String start_time;
    private String goods_end_time;
    private String goods_quan_text;
    private String red_packet;
    private String details;
    private String share_count;
    /**
     * Rebate text shown as given.
     */
    private String rebateStr;
    /**
     * A numeric flag, kept as given.
     */
    private int show_ultimate_rebate;
    private String ultimate_rebate;
    private String special_text;

    public String getId() { return id; }
    public String getGoods_id() { return goods_id; }
    public String getTitle() { return title; }
    public List<String> getPic_list() { return pic_list; }
    public String getVideo_url() { return video_url; }
    public int getIs_tmall() { return is_tmall; }
    public String getGoods_price_type() { return goods_price_type; }
    public String getAllowance() { return allowance; }
    public String getLabel() { return label; }
    public String getGoods_price_text() { return goods_price_text; }
    public String getPrice() { return price; }
    public String getGoods_sale_text() { return goods_sale_text; }
    public String getSell_num() { return sell_num; }
    public String getOriginal_price() { return original_price; }
    public List<String> getGoods_tag() { return goods_tag; }
    public String getQuan_price() { return quan_price; }
    public String getQuan_start_time() { return quan_start_time; }
    public String getQuan_time() { return quan_time; }
    public String getUrl() { return url; }
    public String getStart_time() { return start_time; }
    public String getGoods_end_time() { return goods_end_time; }
    public String getGoods_quan_text() { return goods_quan_text; }
    public String getRed_packet() { return red_packet; }
    public String getDetails() { return details; }
    public String getShare_count() { return share_count; }
    public String getRebateStr() { return rebateStr; }
    public int getShow_ultimate_rebate() { return show_ultimate_rebate; }
    public String getUltimate_rebate() { return ultimate_rebate; }
    public String getSpecial_text() { return special_text; }
}
