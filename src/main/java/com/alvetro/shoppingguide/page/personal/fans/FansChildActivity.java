/*
 * Shows the fans invited by one fan. The top bar is titled with that fan's nickname, and a single
 * agent-type AllFansFragment built from the fan's id fills the container. newIntent puts the
 * nickname and id extras that onCreate reads back.
 */
package com.alvetro.shoppingguide.page.personal.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alvetro.shoppingguide.page.personal.fans.fragment.AllFansFragment;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_view.topbar.QMUITopBar;

/**
 * 某个粉丝邀请的粉丝（AllFansFragment 的 agent 列表，没有人数头部）。
 */
public class FansChildActivity extends AppCompatActivity {
    /**
     * These keys are shared by newIntent and onCreate, so both sides must use these constants.
     */
    private static final String KEY_NICK_NAME = "nickName";
    private static final String KEY_ID = "id";

    public static Intent newIntent(Context context, String nickName, String id) {
        return new Intent(context, FansChildActivity.class).putExtra(KEY_NICK_NAME, nickName).putExtra(KEY_ID, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_child);
        String nickName = getIntent().getStringExtra(KEY_NICK_NAME);
        QMUITopBar topBar = findViewById(R.id.top_bar);
        // A null or empty nickname falls back to the placeholder before the suffix, giving
        // 暂无昵称的粉丝.
        topBar.setTitle((TextUtils.isEmpty(nickName) ? "暂无昵称" : nickName) + "的粉丝");
        topBar.getLeftBackButton().setOnClickListener(v -> finish());
        // Only on first creation: after a restore, the FragmentManager has already recreated the
        // fragment, so it is not replaced by a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_fans_container,
                    AllFansFragment.newAgentInstance(AllFansFragment.TYPE_AGENT, getIntent().getStringExtra(KEY_ID)))
                    .commit();
        }
    }
}
