/*
 * Hands this Application to the screen, toast, clipboard and intro-preference helpers when the
 * process starts, which is before any activity is created.
 */
package com.alvetro.shoppingguide;

import android.app.Application;

import com.alvetro.shoppingguide.cache.prefs.ThingsIntroPrefs;
import com.alvetro.shoppingguide.util.clipboard.ClipboardUtil;
import com.alvetro.shoppingguide.util.screen.ScreenUtil;
import com.alvetro.shoppingguide.widget.toast.CustomToast;

/**
 * 应用入口：初始化必须先于页面就绪的工具。
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ScreenUtil.init(this);
        CustomToast.getInstance().init(this);
        ClipboardUtil.init(this);
        // ThingsIntroPrefs keeps the application context from here, and its reads and writes
        // depend on that context.
        ThingsIntroPrefs.init(this);
    }
}
