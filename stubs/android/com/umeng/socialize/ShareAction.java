// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project: the SDK is not served
// here. It shares nothing: a share (its text and image) is logged and reported to its listener (onStart, then
// onResult).
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMImage media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        Log.i("UMShare", activity.getClass().getSimpleName() + " shares to " + platform + ": " + text
                + (media == null ? "" : " with " + media));
        if (callback != null) {
            callback.onStart(platform);
            callback.onResult(platform);
        }
    }
}
