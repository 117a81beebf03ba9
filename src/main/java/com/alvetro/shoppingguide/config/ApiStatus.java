package com.alvetro.shoppingguide.config;

/**
 * Values of BaseResult.status.
 */
public class ApiStatus {
    public static final int SUCCESS = 0;
}
