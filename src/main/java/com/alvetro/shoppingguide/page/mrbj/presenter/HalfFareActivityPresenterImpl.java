/*
 * Loads the half-fare rounds on an IO thread and switches back to the main thread. There it turns
 * each round into a HalfFareNewGoodsListFragment page, titled with the round's display text, then
 * binds the pager and the tab strip. A non-success status is thrown inside the success consumer so
 * that it reaches view::showError just as network errors do. A null or empty round list shows the
 * empty state and builds no pages.
 */
package com.alvetro.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;

import com.alvetro.shoppingguide.base.BaseFgActivity;
import com.alvetro.shoppingguide.config.ApiStatus;
import com.alvetro.shoppingguide.model.RushBuyRoundBean;
import com.alvetro.shoppingguide.page.mrbj.HalfFareActivityView;
import com.alvetro.shoppingguide.page.mrbj.HalfFareNewGoodsListFragment;
import com.alvetro.shoppingguide.widget.pager.TitlePagerAdapter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 每日半价：场次从服务器取，每场一个 HalfFareNewGoodsListFragment。
 */
public class HalfFareActivityPresenterImpl implements HalfFareActivityPresenter {
    private final HalfFareActivityView view;

    public HalfFareActivityPresenterImpl(HalfFareActivityView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        BaseFgActivity activity = view.getBaseActivity();
        view.showLoading("");
        ApiHelper.INSTANCE.getHalfFareRounds(ParamsUtil.buildParams(new HashMap<>(), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Throwing here works because RxJava routes an exception from the success
                    // consumer to the error consumer, which is view.showError.
                    if (result.getStatus() != ApiStatus.SUCCESS) {
                        throw new IllegalStateException(result.getMsg());
                    }
                    List<RushBuyRoundBean> rounds = result.getData();
                    // Null and empty are treated alike. hideLoading is not called and the pager
                    // gets no adapter.
                    if (rounds == null || rounds.isEmpty()) {
                        view.showEmpty();
                        return;
                    }
                    view.hideLoading();
                    String fromStat = view.getPageIntent().getStringExtra("intent_title");
                    List<Fragment> pages = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (int i = 0; i < rounds.size(); i++) {
                        pages.add(HalfFareNewGoodsListFragment.newInstance(rounds.get(i), i, fromStat));
                        // Pages and titles are filled in step by index. For example, 3 rounds give
                        // fragments with indices 0, 1 and 2, all with the same fromStat, and tab i
                        // shows round i's getRound_show().
                        titles.add(rounds.get(i).getRound_show());
                    }
                    view.getViewPager().setAdapter(new TitlePagerAdapter(activity.getSupportFragmentManager(), pages, titles));
                    // Bound only after the adapter is set, so the tab strip is attached to a pager
                    // that already holds every round.
                    view.getTabLayout().setViewPager(view.getViewPager());
                }, view::showError);
    }
}
