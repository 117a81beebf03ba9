/*
 * Contract for the brand page presenter; a single call loads the columns.
 */
package com.alvetro.shoppingguide.page.brand.presenter;

public interface BrandPresenter {

    /** 取品牌栏目，每个栏目一个 Tab。 */
    void loadData();
}
