package com.alvetro.shoppingguide.base;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus (EventBus' default one).
 */
public class AppEventBus {
    private static final AppEventBus INSTANCE = new AppEventBus();

    public static AppEventBus getInstance() {
        return INSTANCE;
    }

    /** Drops the sticky events still held, e.g. before going back to the home page. */
    public void clear() {
        EventBus.getDefault().removeAllStickyEvents();
    }
}
