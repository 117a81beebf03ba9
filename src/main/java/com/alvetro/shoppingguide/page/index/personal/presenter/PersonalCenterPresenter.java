/*
 * Declares a one-time load and a repeatable refresh of center data.
 */
package com.alvetro.shoppingguide.page.index.personal.presenter;

/**
 * 个人中心的数据：loadData 在页面建好时调用一次，refreshData 在每次显示和回到前台时调用。
 */
public interface PersonalCenterPresenter {
    void loadData();

    void refreshData();
}
