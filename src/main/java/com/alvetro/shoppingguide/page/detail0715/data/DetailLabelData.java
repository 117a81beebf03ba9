/*
 * Holds the label row's goods id and label text; getLabel returns null until setLabel runs.
 */
package com.alvetro.shoppingguide.page.detail0715.data;

/**
 * 详情的标签行。
 */
public class DetailLabelData {
    private String goodsId;
    private String label;

    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public void setLabel(String label) { this.label = label; }
    public String getLabel() { return label; }
}
