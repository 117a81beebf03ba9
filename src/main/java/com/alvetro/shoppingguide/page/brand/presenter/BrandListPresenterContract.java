package com.alvetro.shoppingguide.page.brand.presenter;

public interface BrandListPresenterContract {

    /** 给列表装上布局和适配器（含加载更多）。 */
    void init();

    /**
     * 取品牌列表。code: 70004 首次（骨架屏）、70001 下拉刷新、70002 重试（骨架屏）、70003 下一页。
     */
    void loadData(int code);
}
