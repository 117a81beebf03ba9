/*
 * Sign-in screen that only gives TitlePageActivity its title. newIntent needs no extras.
 */
package com.alvetro.shoppingguide.page.user0719.page.user;

import android.content.Context;
import android.content.Intent;

import com.alvetro.shoppingguide.base.TitlePageActivity;

/**
 * 签到页。
 */
public class SignInNewActivity extends TitlePageActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, SignInNewActivity.class);
    }

    @Override
    protected String getPageTitle() {
        return "签到";
    }
}
