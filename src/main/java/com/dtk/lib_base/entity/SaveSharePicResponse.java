/*
 * Result of saving a share picture: id is sent back on a later save, and img_count and type
 * describe what was stored.
 */
package com.dtk.lib_base.entity;

/**
 * 保存分享图的结果：记录 id（再次保存时带上）、保存的图片数与模板。
 */
public class SaveSharePicResponse {
    private String id;
    private int img_count;
    private String type;

    public String getId() {
        return id;
    }

    public int getImg_count() {
        return img_count;
    }

    public String getType() {
        return type;
    }
}
