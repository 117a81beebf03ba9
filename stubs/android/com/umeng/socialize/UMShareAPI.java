// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project: the SDK is not served
// here. It shares nothing: a share is logged and reported to its listener (onStart, then onResult).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** The real SDK reads the platform app's answer here; no platform app is ever opened by this stand-in. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
