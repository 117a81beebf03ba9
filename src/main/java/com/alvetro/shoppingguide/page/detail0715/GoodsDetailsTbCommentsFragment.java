/*
 * Shows buyer comments for one item id passed in the arguments, with a header of keyword tags that
 * can be collapsed to one line or expanded. initViews reads the id and sets up the spacer, top
 * bar, pull-to-refresh, and the list with its header, then calls loadComments. CommentsPresenter
 * answers through showComments or showError, and both refresh and the retry button go through
 * loadComments again. The back button in the top bar does not close anything itself; it asks a
 * parent GoodsDetailsTbFragment to hide the comments.
 */
package com.alvetro.shoppingguide.page.detail0715;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.alvetro.shoppingguide.page.comments.contract.CommentsContract;
import com.alvetro.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.alvetro.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.alvetro.shoppingguide.util.MyFlexboxLayoutManager;
import com.alvetro.shoppingguide.util.screen.ScreenUtil;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

/**
 * @Description: 评论列表页
 */
public class GoodsDetailsTbCommentsFragment extends BaseMvpFragment implements CommentsContract.CommentsView {

    /**
     * Bundle key for the item id, written by newInstance and read by readArguments.
     */
    public static String ARG_TB_ID = "tbID";

    /**
     * Set in both onAttach overloads and cleared in onDetach. The cast means this fragment can only
     * attach to a GoodsDetailActivity.
     */
    private GoodsDetailActivity activity;
    /**
     * Parent fragment looked up in initViews; when there is no such parent it stays null and the
     * back button does nothing.
     */
    private GoodsDetailsTbFragment tbFragment;

    @Bind(R.id.view_top_bar_fix)
    View view_top_bar_fix;
    @Bind(R.id.top_bar)
    QMUITopBar topBar;

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;


    private GoodsCommentsAdapter commentsAdapter;

    private CommentsTagFlexBoxAdapter tagAdapter;

    //单行标签展示
    private RecyclerView singleLineRecycler;

    //列表展示
    private RecyclerView commentsRecycler;

    //打开/关闭按钮
    private AppCompatImageButton arrowButton;

    /**
     * false means collapsed, so only the single-line tag list is visible.
     */
    private boolean expanded = false;

    private String tbId;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static GoodsDetailsTbCommentsFragment newInstance(String tbId) {
        GoodsDetailsTbCommentsFragment fragment = new GoodsDetailsTbCommentsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TB_ID, tbId);
        fragment.setArguments(args);
        return fragment;
    }


    protected CommentsPresenter newPresenter() {
        return new CommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_comments_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GoodsDetailActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            // Without arguments, tbId stays null and is still passed to the presenter.
            tbId = arguments.getString(ARG_TB_ID);
        }
    }

    @Override
    protected void initViews(View view) {
        // A parent of another type makes the cast throw; the exception is swallowed and tbFragment
        // keeps its previous value.
        try {
            tbFragment = (GoodsDetailsTbFragment) getParentFragment();
        } catch (Exception e) {

        }
        int top_bar_fix_height = ScreenUtil.getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams_fix = (RelativeLayout.LayoutParams) view_top_bar_fix.getLayoutParams();
        layoutParams_fix.height = top_bar_fix_height;
        layoutParams_fix.width = LinearLayout.LayoutParams.MATCH_PARENT;
        view_top_bar_fix.setLayoutParams(layoutParams_fix);

        topBar.setTitle("评价");
        topBar.getLeftBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tbFragment != null) {
                    tbFragment.showComments(false);
                }
            }
        });

        // The arguments must be read before the loadComments call at the end of this method so
        // that the request carries tbId.
        readArguments(getArguments());
        load_status_view.showLoading();
        // Only pull-to-refresh is enabled, because the comments arrive in a single request.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> loadComments());
        load_status_view.setRetryClickListener(v -> loadComments());

        commentsAdapter = new GoodsCommentsAdapter(null);
        // activity must already be set by onAttach, since the layout manager here and the header
        // inflation both use it.
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));


        // The header is added before the adapter is attached to swipeTarget.
        initHeaderView();

        swipeTarget.setAdapter(commentsAdapter);

        loadComments();
    }

    private void initHeaderView() {
        // Inflating with a null parent drops the layout parameters that the XML sets on the root
        // view.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments, null);
        commentsAdapter.addHeaderView(headerView);
        // The load-more callback does nothing; new data arrives only through refresh.
        commentsAdapter.setOnLoadMoreListener(() -> {

        }, swipeTarget);
        singleLineRecycler = headerView.findViewById(R.id.rv_single_line_comments);
        commentsRecycler = headerView.findViewById(R.id.rv_comments);
        arrowButton = headerView.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener(view -> {
            expanded = !expanded;
            updateExpandState();
        });
        // Applies the current expanded flag to the new header; because the flag is a field, a
        // header rebuilt later in showComments keeps the last chosen state.
        updateExpandState();
        // 方向: 横向, 换行: 换行, 对齐: 起始
        MyFlexboxLayoutManager flexBoxLayoutManager = new MyFlexboxLayoutManager(activity);
        flexBoxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexBoxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexBoxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);


        // Each RecyclerView gets its own layout manager, since one layout manager can be attached
        // to only one RecyclerView; both use the same row-wrapping, start-aligned settings.
        MyFlexboxLayoutManager flexBoxLayoutManager2 = new MyFlexboxLayoutManager(activity);
        flexBoxLayoutManager2.setFlexDirection(FlexDirection.ROW);
        flexBoxLayoutManager2.setFlexWrap(FlexWrap.WRAP);
        flexBoxLayoutManager2.setJustifyContent(JustifyContent.FLEX_START);

        commentsRecycler.setLayoutManager(flexBoxLayoutManager2);
        singleLineRecycler.setLayoutManager(flexBoxLayoutManager);


        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsRecycler.setAdapter(tagAdapter);
        // Both tag lists share tagAdapter, so a single setNewData call fills the collapsed view
        // and the expanded view alike.
        singleLineRecycler.setAdapter(tagAdapter);


    }


    /**
     * Called from initViews, from pull-to-refresh and from the retry button, always with the tbId
     * stored by readArguments.
     */
    private void loadComments() {

        ((CommentsPresenter) getPresenter()).loadComments(getActivity(), tbId);
    }


    @Override
    public void showComments(GoodsDCommentsResponse data) {
        // The content is shown first and may be replaced by the empty view below; an active
        // refresh spinner is stopped.
        load_status_view.showContent();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        if (data.getKeywords() != null && !data.getKeywords().isEmpty()) {
            // A header removed by an earlier response with no keywords is rebuilt here; the
            // rebuild also creates a new tagAdapter before its data is set.
            if (commentsAdapter.getHeaderLayoutCount() == 0) {
                initHeaderView();
            }

            tagAdapter.setNewData(data.getKeywords());
        } else {
            commentsAdapter.removeAllHeaderView();
        }

        if (data.getComments() != null && !data.getComments().isEmpty()) {
            commentsAdapter.setNewData(data.getComments());
            // The whole list arrives in one response, so the adapter is told there are no more
            // pages right after the data is set.
            commentsAdapter.loadMoreEnd("没有更多评论了");
        } else {
            // With no comments, the status view switches to empty, replacing the content shown
            // above.
            load_status_view.showEmpty();
        }
    }

    /**
     * Collapsed shows the single-line list with a down arrow, and expanded shows the full list
     * with an up arrow; only one of the two lists is visible at a time.
     */
    private void updateExpandState() {
        if (!expanded) {
            singleLineRecycler.setVisibility(View.VISIBLE);
            commentsRecycler.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineRecycler.setVisibility(View.GONE);
            commentsRecycler.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }

    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        // Stops the refresh spinner and shows the error view, whose retry listener calls
        // loadComments again.
        swipeToLoadLayout.setRefreshing(false);
        load_status_view.showError();
    }
}
