/*
 * Fetches the nine-yuan home data and, when a pushed address is set, that address's list in
 * parallel, then zips both into one NineIndexBean and shows it on the main thread. show builds the
 * navigation grid and a pager with one list page per category. The url field selects the mode:
 * fetchDataByUrl sets it, restore clears it, and each then fetches again with the loading state. A
 * failure in either request goes to view.showError.
 */
package com.alvetro.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;

import com.alvetro.shoppingguide.page.index.nine.IndexNineNewView;
import com.alvetro.shoppingguide.page.index.nine.NineNewGoodsListFragment;
import com.alvetro.shoppingguide.page.index.nine.bean.NineGoodsListBean;
import com.alvetro.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.alvetro.shoppingguide.util.nav.jump.JumpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 九块九：取顶部导航与分类 Tab，分类各为一页商品列表。推送带来地址时，该地址的列表作为第一页。
 */
public class IndexNineNewPresenter {
    private final IndexNineNewView view;
    /**
     * Pushed list address, or null when only the categories are shown.
     */
    private String url;
    private Disposable disposable;   // 取数中的请求：再取时先取消，免得旧结果盖住新的

    public IndexNineNewPresenter(IndexNineNewView view) {
        this.view = view;
    }

    /** code 70002：显示加载中（首次、重试）。页面未就绪时不取，显示后 lazyLoad 再取。 */
    public void fetchData(int code) {
        // Nothing is fetched until both the host activity and the pager exist.
        if (view.getHostActivity() == null || view.getViewPager() == null) {
            return;
        }
        if (code == 70002) {
            view.showLoading("");
        }
        Map<String, String> params = ParamsUtil.buildParams(new HashMap<>(), view.getHostActivity());
        // Captured once, so the combiner below uses the address this request was built with even
        // if url changes in the meantime.
        final String pageUrl = url;
        // Without an address, one empty result is emitted so that zip still has a partner and
        // produces exactly one pair.
        Flowable<BaseResult<NineGoodsListBean>> byUrl = pageUrl == null ? Flowable.just(new BaseResult<>())
                : ApiHelper.INSTANCE.getNineGoodsListByUrl(pageUrl, params);
        if (disposable != null) {
            disposable.dispose();
        }
        // Zip waits for both responses. With an address, the list's title becomes the name of a
        // new first tab, so categories A, B become T, A, B.
        disposable = Flowable.zip(ApiHelper.INSTANCE.getNineIndex(params), byUrl, (index, list) -> {
            NineIndexBean data = index.getData();
            if (pageUrl != null) {
                data.getCategories().add(0, new NineIndexBean.Category(list.getData().getTitle(), pageUrl));
            }
            return data;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, view::showError);
    }

    /** 按推送带来的地址取列表（作为第一页）。 */
    public void fetchDataByUrl(String url) {
        this.url = url;
        fetchData(70002);
    }

    /** 回到初始状态：只显示分类。 */
    public void restore() {
        url = null;
        fetchData(70002);
    }

    private void show(NineIndexBean data) {
        if (view.getViewPager() == null) {
            return;
        }
        final List<NineIndexBean.Navigation> navigation = data.getNavigation();
        // Each navigation entry is rendered with its title and icon.
        BaseQuickAdapter<NineIndexBean.Navigation, BaseViewHolder> navigationAdapter =
                new BaseQuickAdapter<NineIndexBean.Navigation, BaseViewHolder>(R.layout.layout_item_nine_navigation, navigation) {
                    @Override
                    protected void convert(BaseViewHolder helper, NineIndexBean.Navigation item) {
                        helper.setText(R.id.tv_nine_navigation_title, item.getTitle());
                        ImageLoader.getInstance(mContext).loadImage(item.getPic(), helper.getView(R.id.img_nine_navigation_pic), 20);
                    }
                };
        // The click reads from the same navigation list the adapter was built with, so the
        // positions match.
        navigationAdapter.setOnItemClickListener((adapter, v, position) ->
                JumpUtil.jump(view.getHostActivity(), navigation.get(position).getJump(), "九块九"));
        view.getNavigationRecyclerView().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 5));
        view.getNavigationRecyclerView().setAdapter(navigationAdapter);

        final List<NineIndexBean.Category> tabs = data.getCategories();
        ViewPager viewPager = view.getViewPager();
        // FragmentStatePagerAdapter builds a new list page from the category at each position it
        // asks for.
        viewPager.setAdapter(new FragmentStatePagerAdapter(view.getChildManager()) {
            @Override
            public Fragment getItem(int position) {
                return NineNewGoodsListFragment.newInstance(tabs.get(position));
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        view.getTabLayout().setViewPager(viewPager);
        // No categories shows the empty state; the navigation grid has already been set up either
        // way.
        if (tabs.isEmpty()) {
            view.showEmpty();
        } else {
            view.showContent();
        }
    }
}
