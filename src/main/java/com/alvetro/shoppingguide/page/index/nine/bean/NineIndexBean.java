/*
 * Holds the nine-yuan home data: navigation entries shown in a five-column grid, and categories
 * that become pager tabs in list order.
 */
package com.alvetro.shoppingguide.page.index.nine.bean;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

/**
 * 九块九首页数据：顶部导航入口与分类 Tab。
 */
public class NineIndexBean {
    private List<Navigation> navigation;
    /**
     * IndexNineNewPresenter inserts a pushed-address category at index 0 of this list, so the list
     * must accept additions.
     */
    private List<Category> categories;

    public List<Navigation> getNavigation() {
        return navigation;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /** 导航入口：图标、名称，点击按 jump 跳转。 */
    public static class Navigation {
        private String title;
        private String pic;
        private JumpBean jump;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public JumpBean getJump() {
            return jump;
        }
    }

    /** 分类 Tab：cid 取分类列表；url 不为空时按该地址取列表（推送进入）。 */
    public static class Category {
        private String cid;
        private String name;
        private String url;

        public Category() {
        }

        /**
         * Used for the pushed-address tab; cid stays null.
         */
        public Category(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
