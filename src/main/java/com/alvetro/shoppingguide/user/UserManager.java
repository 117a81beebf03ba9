package com.alvetro.shoppingguide.user;

import android.content.Context;

import com.dtk.lib_base.account.AccountUtil;

/**
 * The signed-in user, read from the same state as AccountUtil.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin(Context context) {
        return AccountUtil.isLogin(context);
    }
}
