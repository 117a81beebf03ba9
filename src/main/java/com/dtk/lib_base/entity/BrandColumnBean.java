/*
 * Describes one tab of the brand page: numeric id, display name, two page parameters passed on
 * unchanged and a background picture address, all read-only.
 */
package com.dtk.lib_base.entity;

/**
 * 品牌页的栏目（Tab）：id，名称，两个页面参数，背景图 pic。
 */
public class BrandColumnBean {
    private int id;
    private String name;
    private String param1;
    private String param2;
    private String pic;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParam1() {
        return param1;
    }

    public String getParam2() {
        return param2;
    }

    public String getPic() {
        return pic;
    }
}
