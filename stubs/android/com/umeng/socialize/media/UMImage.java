// Stand-in for the Umeng share SDK's image (com.umeng.socialize.media.UMImage), written for this project: the SDK
// is not served here. It holds the bitmap a share carries; ShareAction logs it and shares nothing.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return "image " + bitmap.getWidth() + "x" + bitmap.getHeight();
    }
}
