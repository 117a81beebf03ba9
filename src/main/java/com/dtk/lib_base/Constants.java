/*
 * String keys under which pages put values into, and read values from, a Bundle or Intent extras.
 */
package com.dtk.lib_base;

/**
 * Bundle keys shared by the pages.
 */
public class Constants {
    public static final String BUNDLE_KEY_BEAN = "bundle_key_bean";
    public static final String KEY_BEAN = "key_bean";
    public static final String KEY_GOODS = "key_goods";
    public static final String CATEGORY_LIST_KEY = "category_list";
}
