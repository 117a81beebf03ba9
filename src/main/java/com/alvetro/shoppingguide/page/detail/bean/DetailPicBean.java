/*
 * Holds one detail picture's address and source size; the detail adapter scales each row from the
 * width-to-height ratio.
 */
package com.alvetro.shoppingguide.page.detail.bean;

/**
 * 商品详情图：地址与原图宽高（按宽高比显示）。
 */
public class DetailPicBean {
    private String img;
    private int width;
    private int height;

    public String getImg() {
        return img;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
