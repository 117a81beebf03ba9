// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project: the SDK is not served
// here. It shares nothing: a share is logged and reported to its listener (onStart, then onResult).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE
}
