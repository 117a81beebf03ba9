package com.dtk.lib_base.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login state, as stored in the SharedPreferences file PREFS_NAME (sign-in itself is not part
 * of this app: whoever signs in writes these keys).
 */
public class AccountUtil {
    public static final String PREFS_NAME = "account";
    public static final String KEY_IS_LOGIN = "is_login";
    public static final String KEY_LOGIN_TYPE = "login_type";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return prefs(context).getBoolean(KEY_IS_LOGIN, false);
    }

    /** 0 when never set. */
    public static int getLoginType(Context context) {
        return prefs(context).getInt(KEY_LOGIN_TYPE, 0);
    }
}
