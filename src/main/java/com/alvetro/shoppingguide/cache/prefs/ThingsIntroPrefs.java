/*
 * Stores one boolean in a private SharedPreferences file. init must store a context before either
 * accessor runs, because prefs() uses that context on every call.
 */
package com.alvetro.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 素材圈引导页是否已展示过。init(context) must run first (the Application does it).
 */
public class ThingsIntroPrefs {
    private static final String PREFS_NAME = "things_intro";
    private static final String KEY_INTRO_SHOWN = "intro_shown";
    private static Context appContext;

    public static void init(Context context) {
        // Only the application context is kept, so no activity is held in the static field.
        appContext = context.getApplicationContext();
    }

    public static void setIntroShown(boolean shown) {
        prefs().edit().putBoolean(KEY_INTRO_SHOWN, shown).apply();
    }

    public static boolean isIntroShown() {
        // Returns false until setIntroShown(true) has been stored.
        return prefs().getBoolean(KEY_INTRO_SHOWN, false);
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
