package com.alvetro.shoppingguide.page.mrbj.presenter;

public interface HalfFareListPresenter {

    /**
     * 本列表显示（或重新显示）了：页面共用的悬浮按钮改为显示本列表的位置（第 position 个），回顶部也作用于本列表。
     */
    void setPage(int position);

    /** 给列表装上适配器、加载更多和悬浮按钮的滚动跟随。 */
    void initList();

    /**
     * 取本场商品。code: 70004 首次（骨架屏）、70001 下拉刷新、70002 重试（骨架屏）、70003 下一页。
     */
    void loadList(int code);
}
