/*
 * Holds the invite data: the invite code, the download address to encode as a QR code, and the
 * list of poster image addresses.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * 邀请海报：邀请码、下载地址（做成二维码）和海报图片地址。
 */
public class InvitePosterEntity {
    private String inviteCode;
    private String downloadAddress;
    private List<String> posterList;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public List<String> getPosterList() {
        return posterList;
    }
}
