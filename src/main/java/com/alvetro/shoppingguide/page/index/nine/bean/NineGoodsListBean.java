/*
 * Holds one page of a nine-yuan goods list. IndexNineNewPresenter uses only the title, which
 * becomes the tab name for a list fetched by pushed address.
 */
package com.alvetro.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * 九块九商品列表的一页：标题（按标签取时）、总数与商品。
 */
public class NineGoodsListBean {
    private String title;
    private int total;
    private List<Goods> list;

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public List<Goods> getList() {
        return list;
    }

    /**
     * One goods entry; the price, coupon amount and sales count arrive as text, not as numbers.
     */
    public static class Goods {
        private String id;
        private String title;
        private String pic;
        private String price;
        private String quanJine;
        private String xiaoliang;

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

        public String getQuanJine() {
            return quanJine;
        }

        public String getXiaoliang() {
            return xiaoliang;
        }
    }
}
