/*
 * Holds the home top-bar config that IndexHomePresenter reads: the search hint and search page
 * address, the unread message count, and an optional floating ad picture with its jump target.
 */
package com.alvetro.shoppingguide.page.index.home.bean;

import com.dtk.lib_base.entity.JumpBean;

/**
 * 首页顶栏配置：搜索框提示与搜索页地址、未读消息数、浮动广告（图片与跳转，可无）。
 */
public class HomeConfigBean {
    private String search_hint;
    private String search_url;
    /**
     * Only whether the count is above zero matters; the number itself is never displayed.
     */
    private int msg_count;
    private String float_pic;
    private JumpBean float_jump;

    public String getSearch_hint() {
        return search_hint;
    }

    public String getSearch_url() {
        return search_url;
    }

    public int getMsg_count() {
        return msg_count;
    }

    public String getFloat_pic() {
        return float_pic;
    }

    public JumpBean getFloat_jump() {
        return float_jump;
    }
}
