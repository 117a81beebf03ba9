/*
 * Shows one child category's posts in a paged list and reports scrolling to its parent fragment.
 * initViews reads the category from the arguments, wires the adapter, load-more, retry and a
 * scroll listener, and sets isPrepared last. lazyLoad then loads page 1 once the page is visible
 * and still has no data. All loads go through loadPage, whose answer goes to showPosts or
 * showFailure, and page is updated only on success.
 */
package com.alvetro.shoppingguide.page.index.things;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvetro.shoppingguide.config.ApiStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.entity.ThingsCategoryBean.CategoriesBean;
import com.dtk.lib_base.entity.ThingsPostListBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 素材圈子分类页：该子分类的帖文列表（分页），滑动时更新父页面（ThingPickFragment）的悬浮按钮。
 */
public class ThingPickSubFragment extends BaseMvpFragment<BasePresenter> {
    /**
     * Items asked per request; load-more stops at the server total, not at this size.
     */
    static final int PAGE_SIZE = 10;
    private LoadStatusView loadStatusView;
    private PostAdapter adapter;
    private CategoriesBean.ChildBean category;
    /**
     * Last page that loaded; load-more asks for page + 1.
     */
    private int page = 1;

    public static ThingPickSubFragment newInstance(String parentId, CategoriesBean.ChildBean category) {
        Bundle args = new Bundle();
        args.putString("parentId", parentId);
        args.putParcelable(Constants.KEY_BEAN, category);
        ThingPickSubFragment fragment = new ThingPickSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_things_pick_sub;
    }

    @Override
    protected void initViews(View rootView) {
        // The child category comes from the Constants.KEY_BEAN argument set in newInstance, and
        // its id is the cid of every request.
        category = getArguments().getParcelable(Constants.KEY_BEAN);
        loadStatusView = rootView.findViewById(R.id.load_status_view);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_things_post);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PostAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> loadPage(page + 1), recyclerView);
        loadStatusView.setRetryClickListener(v -> loadPage(1));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // getParentFragment is null when this fragment is not nested, and then scroll
                // events are dropped; otherwise the parent gets dy, a 1-based count of the last
                // visible row and the list.
                ThingPickFragment parent = (ThingPickFragment) getParentFragment();
                if (parent != null) {
                    parent.updateFloatBtnNum(dy, layoutManager.findLastVisibleItemPosition() + 1, rv);
                    parent.updateFloatButtons(dy);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                ThingPickFragment parent = (ThingPickFragment) getParentFragment();
                // Only on idle does the parent get updateFloatButtons(0), the same call it gets
                // with the real dy while scrolling.
                if (parent != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    parent.updateFloatButtons(0);
                }
            }
        });
        // Set last, after every view and field is ready, so lazyLoad never runs against half-built
        // views.
        isPrepared = true;
    }

    @Override
    protected void lazyLoad() {
        // the first page loads when the page is first shown, and again while it is still empty
        if (isPrepared && isFragmentVisible && adapter.getData().isEmpty()) {
            loadPage(1);
        }
    }

    private void loadPage(final int pageToLoad) {
        if (pageToLoad == 1) {
            // Only page 1 covers the list with the loading view; later pages use the adapter
            // footer.
            loadStatusView.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("cid", category.getId());
        params.put("page", String.valueOf(pageToLoad));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        ApiHelper.INSTANCE.getThingsPosts(ParamsUtil.buildParams(params, getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLife())
                .subscribe(result -> {
                    // A non-success status or null data is handled like a network error.
                    if (result.getStatus() == ApiStatus.SUCCESS && result.getData() != null) {
                        showPosts(pageToLoad, result.getData());
                    } else {
                        showFailure(pageToLoad);
                    }
                }, throwable -> showFailure(pageToLoad));
    }

    private void showPosts(int loadedPage, ThingsPostListBean data) {
        // page moves only on success, so a failed load-more leaves it at the last loaded page.
        page = loadedPage;
        if (loadedPage == 1) {
            adapter.setNewData(data.getList());
            // Checks the adapter rather than the response list, so a null list also counts as
            // empty.
            if (adapter.getData().isEmpty()) {
                loadStatusView.showEmpty();
                return;
            }
            loadStatusView.showContent();
        } else if (data.getList() != null) {
            adapter.addData(data.getList());
        }
        // Load-more ends once the loaded count reaches the server total; e.g. total 25: 10 after
        // page 1 and 20 after page 2 keep it open, 25 after page 3 ends it.
        if (adapter.getData().size() >= data.getTotal()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void showFailure(int failedPage) {
        // A failed first page shows the error view, whose retry loads page 1 again.
        if (failedPage == 1) {
            loadStatusView.showError();
        } else {
            // ends the footer: a later page is not asked again and again while the server fails
            adapter.loadMoreEnd("加载失败");
        }
    }

    /**
     * One row per post: time, text and picture.
     */
    private static class PostAdapter extends BaseQuickAdapter<ThingsPostListBean.PostBean, BaseViewHolder> {
        PostAdapter() {
            super(R.layout.item_things_post, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, ThingsPostListBean.PostBean item) {
            helper.setText(R.id.tv_things_post_time, item.getTime());
            helper.setText(R.id.tv_things_post_content, item.getContent());
            ImageLoader.getInstance(mContext).loadImage(item.getPic(),
                    helper.getView(R.id.img_things_post_pic), 4);
        }
    }
}
