package com.alvetro.shoppingguide.config;

import com.dtk.lib_net.api.ApiHelper;

/**
 * Addresses of the app's own web pages, on the API host (the system property api.base when set).
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** The rights page opened from the goods detail. */
    public String getRightsUrl() {
        String base = System.getProperty("api.base", ApiHelper.DEFAULT_BASE_URL);
        return (base.endsWith("/") ? base : base + "/") + "rights";
    }
}
