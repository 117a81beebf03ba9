package com.dtk.lib_base.entity;

/**
 * One page of the goods detail's header pager: a picture (type 1) or a video (TYPE_VIDEO) shown by its cover
 * picture.
 */
public class LocalGoodsResourceBean {
    public static final int TYPE_VIDEO = 3;

    private int type;
    private String img;
    private String video;

    public LocalGoodsResourceBean(int type, String img, String video) {
        this.type = type;
        this.img = img;
        this.video = video;
    }

    public LocalGoodsResourceBean(int type, String img) {
        this(type, img, null);
    }

    public int getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public String getVideo() {
        return video;
    }
}
