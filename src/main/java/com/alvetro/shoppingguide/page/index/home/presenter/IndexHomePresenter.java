/*
 * Runs the home screen shell. It fetches the top-bar config, the tab list and the category grid
 * through request, which subscribes on an IO thread and delivers only successful, non-null data on
 * the main thread; failures are only logged and leave the screen as it was. The loaded config is
 * shared by showConfig, showFloat, the float click and openSearch, and each of these does nothing
 * until the config exists. The floating ad shows only when the config has a picture and
 * floatClosed is false; bindEvents sets that flag and release clears it.
 */
package com.alvetro.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.alvetro.shoppingguide.base.BaseFragment;
import com.alvetro.shoppingguide.page.index.home.HomePickNewFragment;
import com.alvetro.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.alvetro.shoppingguide.page.index.home.IndexHomeView;
import com.alvetro.shoppingguide.page.index.home.bean.HomeConfigBean;
import com.alvetro.shoppingguide.page.index.home.bean.HomeTabBean;
import com.alvetro.shoppingguide.page.web.WebViewNativeActivity;
import com.alvetro.shoppingguide.user.UserManager;
import com.alvetro.shoppingguide.util.nav.jump.JumpUtil;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.log.AppLogger;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页：顶部分类 Tab 与页面（精选页、网页频道）、类目弹窗、顶栏配置（搜索提示、未读消息、浮动广告）、签到与消息入口。
 */
public class IndexHomePresenter {
    private final IndexHomeView view;
    /**
     * Pages in tab order. selectTab and the pager adapter index into this list, and showTabs
     * rebuilds it as a whole.
     */
    private final List<BaseFragment> pages = new ArrayList<>();
    /**
     * Starts empty, so the category grid can be built before the request returns.
     */
    private List<HomeTabBean> categories = new ArrayList<>();
    /**
     * Last loaded config; null until the first successful refresh.
     */
    private HomeConfigBean config;
    /** 用户关掉了浮动广告；下拉刷新（release）后再显示。 */
    private boolean floatClosed;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /**
     * 加载顶栏配置。
     */
    public void refresh() {
        request(ApiHelper.INSTANCE.getHomeConfig(params()), data -> {
            config = data;
            showConfig();
        });
    }

    /**
     * 加载分类 Tab，每个分类一页：精选页或网页频道。
     */
    public void loadTabs() {
        request(ApiHelper.INSTANCE.getHomeTabs(params()), this::showTabs);
    }

    private void showTabs(List<HomeTabBean> tabs) {
        pages.clear();
        final List<String> titles = new ArrayList<>();
        for (HomeTabBean tab : tabs) {
            // Taken before the add, so it equals the page's position in the pager: the third tab
            // gets 2.
            int index = pages.size();
            pages.add(tab.getType() == HomeTabBean.TYPE_PICK
                    ? HomePickNewFragment.newInstance(tab.getName(), tab.getId(), index, "首页")
                    : HomeWebColumnFragment.newInstance(tab.getName(), tab.getUrl(), index));
            titles.add(tab.getName());
        }
        // The child fragment manager makes the pages belong to the home fragment, not to the
        // activity.
        FragmentManager manager = view.getFragment().getChildFragmentManager();
        // The adapter reads pages and the captured titles list, which have the same length because
        // both grow once per tab.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(manager) {
            @Override
            public BaseFragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /**
     * 加载类目弹窗的分类（与 Tab 相同，顺序即页面顺序）。
     */
    public void loadCategories() {
        request(ApiHelper.INSTANCE.getHomeCategories(params()), data -> {
            categories = data;
            loadCategoryPop();
        });
    }

    /**
     * 类目弹窗：每个分类一格。
     */
    public void loadCategoryPop() {
        List<String> names = new ArrayList<>();
        for (HomeTabBean category : categories) {
            names.add(category.getName());
        }
        // One grid cell per category name, in the same order as the categories list.
        view.getPopGridView().setAdapter(new ArrayAdapter<>(activity(), R.layout.item_index_home_pop_category, names));
    }

    /**
     * 浮动广告的点击与关闭。
     */
    public void bindEvents() {
        view.getFloatContentView().setOnClickListener(v -> {
            // Clicks that arrive before the config has loaded are ignored.
            if (config != null) {
                JumpUtil.jump(activity(), config.getFloat_jump(), "首页/浮动广告");
            }
        });
        view.getFloatCloseView().setOnClickListener(v -> {
            // Hides both the ad and its close button until release clears the flag.
            floatClosed = true;
            showFloat();
        });
    }

    /**
     * 页面显示：签到入口按登录状态切换（未登录显示「签到」提示，已登录显示签到动图）。
     */
    public void resume() {
        boolean login = UserManager.getInstance().isLogin(activity());
        // Logged out shows the sign hint and hides the sign layout; logged in does the reverse.
        view.getNotSignBase().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getSignLayout().setVisibility(login ? View.VISIBLE : View.GONE);
    }

    /**
     * 用已加载的配置刷新顶栏（未读消息点只对登录用户显示）。
     */
    public void refreshData() {
        // Does nothing until refresh has loaded a config once.
        if (config != null) {
            showConfig();
        }
    }

    /**
     * 页面隐藏：关掉类目弹窗外无后台任务，这里只记录。
     */
    public void pause() {
        AppLogger.logDebug("IndexHomePresenter--pause");
    }

    /**
     * 下拉刷新时调用：用户关掉的浮动广告重新显示（配置加载完后）。
     */
    public void release() {
        // Clearing the flag shows the ad again only if a config with a picture is present.
        floatClosed = false;
        showFloat();
    }

    /**
     * 第 position 页（精选页或网页频道）。
     */
    public BaseFragment selectTab(int position) {
        // Switches without the page-change animation. position must be below the number of loaded
        // tabs; before loadTabs delivers, pages is empty.
        view.getViewPager().setCurrentItem(position, false);
        return pages.get(position);
    }

    /**
     * 推送的网址：在网页页面打开。
     */
    public void openPushUrl(String url) {
        // Empty addresses are ignored, and the web page opens with an empty title.
        if (!TextUtils.isEmpty(url)) {
            activity().startActivity(WebViewNativeActivity.newIntent(activity(), "", url));
        }
    }

    /**
     * 搜索页（配置中的地址）。
     */
    public void openSearch() {
        // Needs both a loaded config and a non-empty search address.
        if (config != null && !TextUtils.isEmpty(config.getSearch_url())) {
            activity().startActivity(WebViewNativeActivity.newIntent(activity(), "搜索", config.getSearch_url()));
        }
    }

    private void showConfig() {
        view.getSearchRecommendView().setText(config.getSearch_hint());
        boolean login = UserManager.getInstance().isLogin(activity());
        view.getMsgPointView().setVisibility(login && config.getMsg_count() > 0 ? View.VISIBLE : View.GONE);
        // Loads the picture only when the config has one; showFloat then decides whether the ad is
        // visible.
        if (!TextUtils.isEmpty(config.getFloat_pic())) {
            ImageLoader.getInstance(activity()).loadImage(config.getFloat_pic(), view.getFloatContentView(), 0);
        }
        showFloat();
    }

    private void showFloat() {
        boolean shown = config != null && !TextUtils.isEmpty(config.getFloat_pic()) && !floatClosed;
        view.getFloatBase().setVisibility(shown ? View.VISIBLE : View.GONE);
        view.getFloatCloseView().setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private <T> void request(Flowable<BaseResult<T>> request, Consumer<T> show) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-zero status or null data is dropped silently, so the screen keeps its
                    // previous state.
                    if (result.getStatus() == 0 && result.getData() != null) {
                        show.accept(result.getData());
                    }
                }, e -> AppLogger.logError("IndexHomePresenter: " + e));
    }

    private Map<String, String> params() {
        // Each request starts from a new empty map, which is passed to ParamsUtil.buildParams
        // together with the host activity.
        return ParamsUtil.buildParams(new HashMap<>(), activity());
    }

    private Activity activity() {
        return view.getHostActivity();
    }
}
