/*
 * Fills the brand page with one request. It shows the title from the intent, fetches the column
 * list, turns each column into a BrandCategoryListFragment page titled with the column name, and
 * then links the tab layout to the pager. Every failure, including a status other than success,
 * reaches view.showError.
 */
package com.alvetro.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;

import com.alvetro.shoppingguide.base.BaseFgActivity;
import com.alvetro.shoppingguide.config.ApiStatus;
import com.alvetro.shoppingguide.page.brand.BrandCategoryListFragment;
import com.alvetro.shoppingguide.page.brand.BrandView;
import com.alvetro.shoppingguide.widget.pager.TitlePagerAdapter;
import com.dtk.lib_base.entity.BrandColumnBean;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 品牌页：标题取自 intent_title，栏目从服务器取，每个栏目一个 BrandCategoryListFragment。
 */
public class BrandActivityPresenter implements BrandPresenter {
    private final BrandView view;

    public BrandActivityPresenter(BrandView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        BaseFgActivity activity = view.getActivity();
        view.getTitleView().setText(activity.getIntent().getStringExtra("intent_title"));
        view.showLoading("");
        // The request runs on the io scheduler and the result is observed on the main thread, so
        // both callbacks can touch views.
        ApiHelper.INSTANCE.getBrandColumns(ParamsUtil.buildParams(new HashMap<>(), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Throwing inside the success consumer hands the exception to the error
                    // consumer, so a bad status ends in showError carrying the server message.
                    if (result.getStatus() != ApiStatus.SUCCESS) {
                        throw new IllegalStateException(result.getMsg());
                    }
                    List<BrandColumnBean> columns = result.getData();
                    // A null or empty column list shows the empty state, and no pager is built.
                    if (columns == null || columns.isEmpty()) {
                        view.showEmpty();
                        return;
                    }
                    view.hideLoading();
                    List<Fragment> pages = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (int i = 0; i < columns.size(); i++) {
                        BrandColumnBean column = columns.get(i);
                        // The loop index goes along with each column; for example, the third
                        // column gets 2. "品牌栏目页" is passed as fixed text.
                        pages.add(BrandCategoryListFragment.newInstance(column.getId(), column.getName(),
                                column.getParam1(), column.getParam2(), i, column.getPic(), "品牌栏目页"));
                        titles.add(column.getName());
                    }
                    // Pages and titles are built in the same order, so tab n shows the name of the
                    // column behind page n.
                    view.getViewPager().setAdapter(new TitlePagerAdapter(activity.getSupportFragmentManager(), pages, titles));
                    view.getTabLayout().setViewPager(view.getViewPager());
                }, view::showError);
    }
}
