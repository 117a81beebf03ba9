/*
 * Settings screen that only gives TitlePageActivity its title. newIntent needs no extras.
 */
package com.alvetro.shoppingguide.page.personal.setting;

import android.content.Context;
import android.content.Intent;

import com.alvetro.shoppingguide.base.TitlePageActivity;

/**
 * 用户设置页。
 */
public class UserSettingNewActivity extends TitlePageActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, UserSettingNewActivity.class);
    }

    @Override
    protected String getPageTitle() {
        return "设置";
    }
}
