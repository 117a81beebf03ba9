package com.dtk.lib_base.entity;

/**
 * What to share for a page: picture, short link, title and abstract.
 */
public class ShareContentBean {
    private String img;
    private String shortUrl;
    private String title;
    private String abs;

    public String getImg() {
        return img;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getAbs() {
        return abs;
    }
}
