/*
 * Shows one paged list of fans with pull-to-refresh, load-more, a shimmering skeleton and a status
 * view for loading, empty and error states. The arguments choose the source: types 1 to 3 request
 * through fetchFans with the type as text, and type 4 requests an agent's fans by agentId. The
 * presenter reports back through showFansResponse or showFansList. Both hide the skeleton, advance
 * page, and replace or append rows depending on refreshing. Refresh resets page to the first page
 * and sets refreshing, while load-more clears it. The header with totals and a help icon is added
 * only for the non-agent types.
 */
package com.alvetro.shoppingguide.page.personal.fans.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.page.personal.fans.FansChildActivity;
import com.alvetro.shoppingguide.page.personal.fans.adapter.AllFansAdapter;
import com.alvetro.shoppingguide.page.personal.fans.contract.FansContract;
import com.alvetro.shoppingguide.page.personal.fans.presenter.FansPresenterImpl;
import com.alvetro.shoppingguide.page.point.help.PointHelpTexts;
import com.alvetro.shoppingguide.widget.dialog.TipsDialog;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 文件名：AllFansFragment
 * 描    述：单个列表
 */

public class AllFansFragment extends BaseMvpFragment implements FansContract.FansView {

    public static final int TYPE_ALL = 1;
    public static final int TYPE_DIRECT = 2;
    public static final int TYPE_INDIRECT = 3;
    public static final int TYPE_AGENT = 4;
    public static final String KEY_TYPE = "type";
    public static final String KEY_AGENT_ID = "agentId";

    /**
     * Both result handlers raise page before testing for an empty list, so a first load that comes
     * back empty is recognised by page equal to firstPage + 1.
     */
    private final int firstPage = 1;

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    @Bind(R.id.skeleton_root)
    RelativeLayout skeleton_root;

    private SkeletonScreen skeletonScreen;

    private AppCompatTextView allNumView;
    private AppCompatTextView effectiveNumView;
    private AppCompatImageView helpIcon;

    private AllFansAdapter fansAdapter;

    private int fansType;
    /**
     * The page number sent with the next request; each handled result moves it up by one.
     */
    private int page = firstPage;

    /**
     * True means the next non-empty result replaces the rows instead of being appended; it starts
     * true so the first load sets fresh data.
     */
    private boolean refreshing = true;

    private String agentId;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }

    public static AllFansFragment newInstance(int fansType) {
        AllFansFragment fragment = new AllFansFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, fansType);
        fragment.setArguments(args);
        return fragment;
    }

    public static AllFansFragment newAgentInstance(int fansType, String agentId) {
        AllFansFragment fragment = new AllFansFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, fansType);
        args.putString(KEY_AGENT_ID, agentId);
        fragment.setArguments(args);
        return fragment;
    }

    protected FansPresenterImpl createPresenterImpl() {
        return new FansPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_fans;
    }

    @Override
    protected void initViews(View rootView) {

        // This must run before the header check and loadFans, because both depend on fansType and
        // agentId. Without arguments fansType stays 0, which still takes the fetchFans path.
        readArguments(this.getArguments());

        skeletonScreen = Skeleton.bind(skeleton_root)
                .load(R.layout.view_item_skeleton_fans_list)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
        load_status_view.showInitState();
        // Pull-to-refresh shows loading and restarts paging from the first page.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            load_status_view.showLoading();
            refreshFans();
        });

        // Retry requests the current page without changing refreshing, so it repeats whatever load
        // failed.
        load_status_view.setRetryClickListener(retryView -> loadFans());


        fansAdapter = new AllFansAdapter(null);

        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


        // A load-more result is appended, and the request uses page as the last result left it.
        fansAdapter.setOnLoadMoreListener(() -> {
            refreshing = false;
            loadFans();
        }, swipeTarget);

        // The child list opens only for rows that have invites; the count is checked here again.
        fansAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_count_arrow) {
                UserFansEntity item = fansAdapter.getItem(position);
                if (item != null && item.getFansNum() > 0) {
                    mContext.startActivity(FansChildActivity.newIntent(mContext, item.getNickName(), item.getId()));
                }
            }
        });

        // the agent list has no summary header
        if (fansType != TYPE_AGENT && fansAdapter.getHeaderLayoutCount() == 0) {
            View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_header_fans, null);
            allNumView = headView.findViewById(R.id.tv_all);

            helpIcon = headView.findViewById(R.id.tv_help);

            helpIcon.setOnClickListener(v -> {
                showHelpDialog();
            });

            effectiveNumView = headView.findViewById(R.id.tv_valiad);
            // allNumView and effectiveNumView stay null when no header is added, so the handlers
            // check them before setting text.
            fansAdapter.addHeaderView(headView);
        }

        swipeTarget.setAdapter(fansAdapter);

        // The first request goes out with page 1 and refreshing true.
        loadFans();

    }


    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            // A missing type falls back to TYPE_ALL and a missing agent id to an empty string, and
            // for an empty id the presenter sends no request.
            fansType = bundle.getInt(KEY_TYPE, TYPE_ALL);
            agentId = bundle.getString(KEY_AGENT_ID, "");
        }
    }

    private void loadFans() {
        // Agent fans are paged by agentId alone; every other type sends its number as the request
        // type.
        if (fansType == TYPE_AGENT) {
            ((FansPresenterImpl) getPresenter()).fetchAgentFans(getActivity(), page, agentId);
        } else {
            ((FansPresenterImpl) getPresenter()).fetchFans(getActivity(), fansType + "", page);
        }
    }

    private void refreshFans() {
        refreshing = true;
        page = firstPage;
        loadFans();
    }

    @Override
    public void showFansResponse(UserFansResponse fansResponse) {
        // The skeleton, the status view and the refresh spinner are settled before the data is
        // checked, so they leave the loading state even when the list is empty.
        skeletonScreen.hide();

        load_status_view.showContent();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (fansResponse != null) {
            // Any non-null response advances page, even one with no rows. Trace: page 1 comes back
            // empty, page becomes 2, which equals firstPage + 1, so the empty state shows. If page
            // 3 is empty, page becomes 4 and the footer shows the no-more text instead.
            page++;
            ArrayList<UserFansEntity> fansList = fansResponse.getFansList();
            if (fansList != null && fansList.size() != 0) {

                // The totals change only when the response carries rows.
                if (allNumView != null) {
                    allNumView.setText(String.format(Locale.CHINESE, "%s人", fansResponse.getAllNum()));
                }
                if (effectiveNumView != null) {
                    effectiveNumView.setText(String.format(Locale.CHINESE, "%s人", fansResponse.getEffectiveNum()));
                }

                if (refreshing) {
                    refreshing = false;
                    fansAdapter.setNewData(fansList);
                } else {
                    fansAdapter.addData(fansList);
                }
                // Marks this load-more as done, so scrolling to the end can start the next one.
                fansAdapter.loadMoreComplete();

            } else {
                if (page == firstPage + 1) {
                    fansAdapter.loadMoreEnd();
                    load_status_view.setEmptyContent(R.drawable.view_ic_status_empty_no_fans, "您还没有自己的粉丝哦~");
                    load_status_view.showEmpty();
                } else {
                    fansAdapter.loadMoreEnd("没有更多粉丝了~");
                }
            }
        } else {
            // A null response does not advance page, so here the first load is recognised by page
            // still equal to firstPage.
            if (page == firstPage) {
                fansAdapter.loadMoreEnd();
                load_status_view.setEmptyContent(R.drawable.view_ic_status_empty_no_fans, "您还没有自己的粉丝哦~");
                load_status_view.showEmpty();
            } else {
                fansAdapter.loadMoreEnd("没有更多粉丝了~");
            }
        }
    }

    @Override
    public void showFansList(ArrayList<UserFansEntity> fansEntityArrayList) {
        skeletonScreen.hide();

        load_status_view.showContent();
        // Here page goes up before the null check, so a null list and an empty list are handled
        // the same way.
        page++;
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        if (fansEntityArrayList != null && fansEntityArrayList.size() != 0) {


            if (refreshing) {
                refreshing = false;
                fansAdapter.setNewData(fansEntityArrayList);
            } else {
                fansAdapter.addData(fansEntityArrayList);
            }
            fansAdapter.loadMoreComplete();
        } else {
            if (page == firstPage + 1) {
                fansAdapter.loadMoreEnd();
                load_status_view.setEmptyContent(R.drawable.view_ic_status_empty_no_fans, "您还没有自己的粉丝哦~");
                load_status_view.showEmpty();
            } else {
                fansAdapter.loadMoreEnd("没有更多粉丝了~");
            }
        }

    }

    @Override
    public void showError(Throwable throwable) {
        // Neither page nor refreshing changes on error, so retry asks again for the same page.
        super.showError(throwable);

        skeletonScreen.hide();

        load_status_view.showError();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    private void showHelpDialog() {
        TipsDialog.Builder builder = new TipsDialog.Builder(getActivity());
        // The dialog closes with the back key but not with a touch outside it.
        builder.setCancelable(true);
        builder.setTitle("名词解释：");
        builder.setMessage(PointHelpTexts.fansCountHelpText);

        builder.setConfirmListener((dialog, which) -> dialog.dismiss());

        TipsDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
