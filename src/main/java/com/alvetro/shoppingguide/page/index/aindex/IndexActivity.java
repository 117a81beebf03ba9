/*
 * Hosts four bottom tabs: bar child i calls selectTab(i), which creates that tab's fragment on
 * first use, shows it and hides the previous one, so created tabs stay alive in tabs while hidden.
 * current records the shown tab and drives back-key handling and intent forwarding; onCreate sets
 * tabBar and shows the home tab before anything else uses them.
 */
package com.alvetro.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.alvetro.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.alvetro.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.alvetro.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.alvetro.shoppingguide.page.index.things.IndexPostThingsFragment;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.log.AppLogger;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_base.mvp.LazyFragment;

/**
 * 首页（启动页）：底部标签栏切换四个标签页（首页、9.9、素材圈、我的），同一时间只显示一个。
 */
public class IndexActivity extends AppCompatActivity {
    /**
     * These values index tabs and match the bar's child order, since child i selects tab i; a bar
     * with more than four children would index past tabs.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_NINE = 1;
    public static final int TAB_THINGS = 2;
    public static final int TAB_PERSONAL = 3;

    private final Fragment[] tabs = new Fragment[4];
    private ViewGroup tabBar;
    /**
     * Stays -1 only until onCreate selects the home tab; onKeyDown and onNewIntent index tabs with
     * it.
     */
    private int current = -1;

    /**
     * 第 index 个标签页。
     */
    protected Fragment createTab(int index) {
        switch (index) {
            case TAB_HOME:
                return IndexHomeNewFragment.newInstance("home");
            case TAB_NINE:
                return IndexNineNewFragment.newInstance("nine");
            case TAB_THINGS:
                return IndexPostThingsFragment.newInstance();
            default:
                return IndexPersonalCenterFragment.newInstance("personal");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        tabBar = findViewById(R.id.index_tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            final int index = i;
            tabBar.getChildAt(i).setOnClickListener(v -> selectTab(index));
        }
        selectTab(TAB_HOME);
    }

    /**
     * 显示第 index 个标签页（第一次显示时创建），其他的隐藏。
     */
    public void selectTab(int index) {
        // A fragment is built only when the slot is empty, which is never the shown tab's slot, so
        // reselecting the shown tab creates nothing and returns below with the bar unchanged.
        Fragment tab = tabs[index] != null ? tabs[index] : createTab(index);
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tabs[index] == null) {
            tabs[index] = tab;
            // Added once under the tag "tab" plus its index, e.g. "tab2"; later showings only show
            // it.
            transaction.add(R.id.index_content, tab, "tab" + index);
        } else {
            transaction.show(tab);
        }
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        // commitNow applies the change at once, so the tab is attached before current moves and
        // before onNewIntent forwards to it.
        transaction.commitNow();
        current = index;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
    }

    /**
     * 返回键先交给当前标签页（如关掉首页的类目弹窗）；它不处理时按默认关闭页面。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment tab = tabs[current];
        // Only the back key is offered, and only to a BaseChildFragment tab; when it returns false
        // the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && tab instanceof BaseChildFragment
                && ((BaseChildFragment) tab).consumesKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 推送与其他页面回到首页：intentBean 的 url 为 "HomePage"（type -1），或 type 13（精选页加载推送列表）、
     * 6（打开推送网址）选中首页标签；意图交给显示中的标签页。
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs before the bean check, so getIntent returns the new intent even when no
        // bean is attached.
        setIntent(intent);
        IntentDataBean bean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        if (bean == null) {
            return;
        }
        // Any one condition suffices: a type 6 bean with any url selects the home tab; other beans
        // leave the tab unchanged.
        if ("HomePage".equals(bean.getUrl()) || bean.getType() == -1 || bean.getType() == 13 || bean.getType() == 6) {
            selectTab(TAB_HOME);
        }
        // Forwarding follows the possible switch, so it reaches the tab now shown; a tab that is
        // not a LazyFragment receives nothing.
        if (tabs[current] instanceof LazyFragment) {
            ((LazyFragment) tabs[current]).onNewIntent(intent);
        }
    }

    /**
     * 精选页下拉刷新时调用：首页的数据由首页自己重新加载，这里只记录。
     */
    public void onHomeRefresh() {
        AppLogger.logDebug("IndexActivity--onHomeRefresh");
    }
}
