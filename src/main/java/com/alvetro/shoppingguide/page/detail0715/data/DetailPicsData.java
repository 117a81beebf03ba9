/*
 * Holds the detail picture list by reference; getPics returns the very list last set, or null.
 */
package com.alvetro.shoppingguide.page.detail0715.data;

import com.alvetro.shoppingguide.page.detail.bean.DetailPicBean;

import java.util.List;

/**
 * 详情图（每张一行）。
 */
public class DetailPicsData {
    private List<DetailPicBean> pics;

    public void setPics(List<DetailPicBean> pics) { this.pics = pics; }
    public List<DetailPicBean> getPics() { return pics; }
}
