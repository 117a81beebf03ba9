/*
 * Holds the first detail row's values in plain fields: each setter stores its argument as given,
 * and each getter returns the last value set, or null before any set.
 */
package com.alvetro.shoppingguide.page.detail0715.data;

import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;

import java.util.List;

/**
 * 详情第一行：头图/视频、标题、津贴文字、最近领券购买的人。
 */
public class DetailHeaderData {
    /**
     * The list reference is kept as passed, so later changes to that list show through
     * getResources.
     */
    private List<LocalGoodsResourceBean> resources;
    private String title;
    private String allowance;
    private List<DetailOthersBuyBean> othersBuy;

    public void setResources(List<LocalGoodsResourceBean> resources) { this.resources = resources; }
    public List<LocalGoodsResourceBean> getResources() { return resources; }
    public void setTitle(String title) { this.title = title; }
    public void setAllowance(String allowance) { this.allowance = allowance; }
    public String getAllowance() { return allowance; }
    public void setOthersBuy(List<DetailOthersBuyBean> othersBuy) { this.othersBuy = othersBuy; }
    public List<DetailOthersBuyBean> getOthersBuy() { return othersBuy; }
}
