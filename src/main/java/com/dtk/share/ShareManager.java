/*
 * Builds and fires share requests. Web and image shares go through ShareAction with the caller's
 * listener; text with an optional image goes through an ACTION_SEND chooser. The class holds no
 * state.
 */
package com.dtk.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享：网页和图片经友盟分享到平台（本项目里友盟是不真正分享的替身），文字加图片经系统分享面板。
 */
public class ShareManager {

    /**
     * Created eagerly; with no fields there is nothing to initialize lazily.
     */
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /** 分享网页到平台；thumb 是缩略图，可为 null。 */
    public void shareWeb(Activity activity, SHARE_MEDIA platform, String url, String title, String description,
                         Bitmap thumb, UMShareListener listener) {
        // Joins title, description and url with newlines; Java string concatenation turns a null
        // piece into "null".
        ShareAction action = new ShareAction(activity)
                .setPlatform(platform)
                .withText(title + "\n" + description + "\n" + url)
                .setCallback(listener);
        if (thumb != null) {
            action.withMedia(new UMImage(activity, thumb));
        }
        action.share();
    }

    /** 分享一张图片（经友盟，不指定平台）。 */
    public void shareImage(Activity activity, String text, Bitmap image, UMShareListener listener) {
        // No platform is set, unlike shareWeb.
        new ShareAction(activity)
                .withText(text)
                .withMedia(new UMImage(activity, image))
                .setCallback(listener)
                .share();
    }

    /** 系统分享面板：文字，以及图片地址（有的话）。 */
    public void shareBySystem(Activity activity, String text, String imageUrl) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_TEXT, text);
        // A null or empty imageUrl sends plain text only.
        if (TextUtils.isEmpty(imageUrl)) {
            send.setType("text/plain");
        } else {
            // The image address is passed as a stream Uri with a wildcard image type, next to the
            // text.
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
        }
        // A null title gives the chooser its default heading.
        activity.startActivity(Intent.createChooser(send, null));
    }
}
