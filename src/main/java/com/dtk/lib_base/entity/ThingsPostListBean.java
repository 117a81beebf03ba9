/*
 * One page of posts for a sub-category, plus the total count. Each PostBean carries an id, text
 * content, a picture address and a time, all strings.
 */
package com.dtk.lib_base.entity;

import java.util.ArrayList;

/**
 * 素材圈帖文：一个子分类的一页帖文（list）及其总数（total）。
 */
public class ThingsPostListBean {
    private ArrayList<PostBean> list;
    private int total;

    public ArrayList<PostBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class PostBean {
        private String id;
        private String content;
        private String pic;
        /**
         * The time stays a string as received; no parsing or format is applied here.
         */
        private String time;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getPic() {
            return pic;
        }

        public String getTime() {
            return time;
        }
    }
}
