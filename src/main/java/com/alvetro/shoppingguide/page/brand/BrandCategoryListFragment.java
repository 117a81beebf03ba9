/*
 * A lazily loaded list page. newInstance packs page identifiers and a background image URL into
 * the arguments, and initData unpacks them and loads the background image. The first data load
 * runs only once the fragment is both visible and prepared. A BrandListPresenter does the fetching
 * and reaches the recycler, swipe layout, background views and page parameters through the
 * BrandListView getters. Loading shows a shimmer skeleton over the status view, and each other
 * state hides it first. The first load, pull-to-refresh and retry each pass a different number to
 * loadData.
 */
package com.alvetro.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.base.BaseFragment;
import com.alvetro.shoppingguide.page.brand.presenter.BrandListPresenter;
import com.alvetro.shoppingguide.page.brand.presenter.BrandListPresenterContract;
import com.alvetro.shoppingguide.util.stat.track.event.StatEventUtil;
import com.alvetro.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

public class BrandCategoryListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, BrandListView {
    private BrandListPresenterContract presenter;

    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;

    /**
     * Created anew on each showLoading and hidden by hideLoading. It stays null until the first
     * load starts.
     */
    private SkeletonScreen skeleton;

    // 页面id
    private int pageId;
    private int pageOffset = 0;
    private String pageName;
    private int pageIndex;
    private String paramStr1;
    private String paramStr2;
    private String fromStat;
    private String pageUrl;

    public static BrandCategoryListFragment newInstance(
            int pageId,
            String pageName,
            String paramStr1,
            String paramStr2,
            int pageIndex,
            String pageUrl,
            String fromStat
    ) {
        // Three strings go in with putSerializable and the rest with putString. All of them are
        // read back with getString, which works because the stored object is a String either way.
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putSerializable("PAGE_STR_PARAM1", paramStr1);
        args.putSerializable("PAGE_STR_PARAM2", paramStr2);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", fromStat);
        args.putString("page_url", pageUrl);
        BrandCategoryListFragment fragment = new BrandCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initData() {
        // 重试监听
        initRetryListener();
        // 标识
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        // Missing arguments default to page_id -1 and page_index 1.
        pageIndex = getArguments().getInt("page_index", 1);
        paramStr1 = getArguments().getString("PAGE_STR_PARAM1");
        paramStr2 = getArguments().getString("PAGE_STR_PARAM2");
        // The position segment is pageIndex plus one, e.g. 2 gives "3". The parentheses force
        // integer addition first; without them "" + 2 + 1 would give "21".
        fromStat = StatEventUtil.joinPath(false, getArguments().getString("page_from_stat"), "" + (pageIndex + 1));
        pageUrl = getArguments().getString("page_url");
        // The placeholder drawable shows until the background image at pageUrl has loaded.
        Glide.with(getActivity()).load(pageUrl).placeholder(R.drawable.icon_brand_item_bac1).into(img_brand_bac);

        // isPrepared is set only after the arguments and background are in place. If the fragment
        // is not visible yet, the lazyLoad call here loads nothing.
        isPrepared = true;
        lazyLoad();
        // The refresh listener is attached last, after the first load attempt.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // If the arguments have not been read yet (pageName still null), they are read here so the
        // getters have values. fromStat and pageUrl are not set on this path.
        if (isViewCreated) {
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                paramStr1 = getArguments().getString("PAGE_STR_PARAM1");
                paramStr2 = getArguments().getString("PAGE_STR_PARAM2");
                pageIndex = getArguments().getInt("page_index", 1);
            }
        }
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
    }

    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && isPrepared) {
            try {
                // Once the recycler has an adapter, later calls skip the load, so showing the
                // fragment again does not reload it. The host activity must also be present.
                if (recyclerList.getAdapter() == null && activity != null) {
                    presenter.init();
                    // The first load passes 70004, while pull-to-refresh passes 70001 and retry
                    // passes 70002.
                    presenter.loadData(70004);
                }
            } catch (Exception e) {
            }
        }
    }

    // ============================================================================================= 绑定生命周期

    @Override
    public void initPresenter() {
        // Must exist before lazyLoad, onRefresh or retry run, since all three call into it.
        presenter = new BrandListPresenter(this);
    }

    // ============================================================================================= 其他初始化

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads with its own code, without the visibility or adapter checks
        // that lazyLoad applies.
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerList() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getParamStr1() {
        return paramStr1;
    }

    @Override
    public String getParamStr2() {
        return paramStr2;
    }

    @Override
    public String getFromStat() {
        return fromStat;
    }

    @Override
    public ImageView getBgImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBgRecycler() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void showLoading(String content) {
        // Clears any earlier skeleton and switches the status view to content first, then binds a
        // fresh shimmer skeleton over loadStatusView. The content string is ignored.
        hideLoading();
        skeleton = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_brand_1)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    @Override
    public void hideLoading() {
        // The error, empty and loading methods all call this first, so no skeleton stays over an
        // error or empty view.
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeleton != null) {
            skeleton.hide();
        }
    }

    @Override
    public void showError(Throwable e) {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void initRetryListener() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reloads with 70002 and skips the visibility and adapter checks that
                    // lazyLoad applies.
                    presenter.loadData(70002);
                }
            });
        }
    }
}
