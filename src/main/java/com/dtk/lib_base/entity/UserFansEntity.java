/*
 * One fan record as read from the API, with getters only.
 */
package com.dtk.lib_base.entity;

/**
 * 粉丝：id、昵称、手机号、注册时间（yyyy-MM-dd HH:mm:ss）、等级、头像和他邀请的人数。
 */
public class UserFansEntity {
    private String id;
    private String nickName;
    /**
     * The phone number is held as a string, so leading zeros and a plus sign survive.
     */
    private String phone;
    /**
     * To compare times, parse it with the yyyy-MM-dd HH:mm:ss pattern.
     */
    private String regTime;
    private int level;
    private String img;
    private int fansNum;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegTime() {
        return regTime;
    }

    public int getLevel() {
        return level;
    }

    public String getImg() {
        return img;
    }

    public int getFansNum() {
        return fansNum;
    }
}
