/*
 * Login screen that only gives TitlePageActivity its title. newIntent needs no extras.
 */
package com.alvetro.shoppingguide.page.personal.login;

import android.content.Context;
import android.content.Intent;

import com.alvetro.shoppingguide.base.TitlePageActivity;

/**
 * 登录页（本页不做登录：登录状态由 AccountUtil 从 SharedPreferences 读取）。
 */
public class LoginActivity extends TitlePageActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected String getPageTitle() {
        return "登录";
    }
}
