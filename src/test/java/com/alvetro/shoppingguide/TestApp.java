package com.alvetro.shoppingguide;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app under Robolectric (robolectric.properties names it): before each test, re-enable butterknife's click
 * debounce, a static flag that a click in an earlier test may have left off (its re-enable is posted to a looper
 * that Robolectric resets between tests).
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
