// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project: the SDK is not served
// here. It shares nothing: a share is logged and reported to its listener (onStart, then onResult).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
