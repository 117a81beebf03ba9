/*
 * Holds one goods entry for the lists. Both prices stay strings exactly as received, so they must
 * be parsed before any arithmetic or comparison, while the sold count sales is already an int.
 */
package com.dtk.lib_base.entity;

/**
 * 列表中的商品（品牌页、每日半价）：现价 price，原价 original_price，已售 sales。
 */
public class GoodsItemBean {
    private String id;
    private String title;
    private String pic;
    private String price;
    private String original_price;
    private int sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public int getSales() {
        return sales;
    }
}
