/*
 * Message screen that only gives TitlePageActivity its title. newIntent needs no extras.
 */
package com.alvetro.shoppingguide.page.personal.msg;

import android.content.Context;
import android.content.Intent;

import com.alvetro.shoppingguide.base.TitlePageActivity;

/**
 * 消息页。
 */
public class MessageActivity extends TitlePageActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MessageActivity.class);
    }

    @Override
    protected String getPageTitle() {
        return "消息";
    }
}
