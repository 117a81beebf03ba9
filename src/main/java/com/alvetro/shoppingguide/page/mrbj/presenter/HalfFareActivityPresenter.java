/*
 * Contract for loading the half-fare rounds that become the screen's tabs.
 */
package com.alvetro.shoppingguide.page.mrbj.presenter;

public interface HalfFareActivityPresenter {

    /** 取抢购场次，每场一个 Tab。 */
    void loadData();
}
