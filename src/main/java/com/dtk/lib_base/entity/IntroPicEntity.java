/*
 * Holds the drawable resource id of one intro page; the setter lets callers build the pages
 * locally.
 */
package com.dtk.lib_base.entity;

/**
 * 引导页的一页：图片资源 id。
 */
public class IntroPicEntity {
    private int introPicResId;

    public int getIntroPicResId() {
        return introPicResId;
    }

    public void setIntroPicResId(int introPicResId) {
        this.introPicResId = introPicResId;
    }
}
