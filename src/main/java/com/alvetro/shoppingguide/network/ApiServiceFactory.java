package com.alvetro.shoppingguide.network;

import com.dtk.lib_net.api.ApiHelper;

/**
 * The app's API client for another address; the system property api.base, when set, still wins.
 */
public class ApiServiceFactory {

    public static ApiHelper create(String url) {
        return ApiHelper.create(url);
    }
}
