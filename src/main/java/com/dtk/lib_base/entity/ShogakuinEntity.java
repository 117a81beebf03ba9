/*
 * One item of a content list, with its id, title and image address, all strings and read-only.
 */
package com.dtk.lib_base.entity;

/**
 * 内容列表的一项：id、标题、图片地址。
 */
public class ShogakuinEntity {
    private String id;
    private String title;
    private String img;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
