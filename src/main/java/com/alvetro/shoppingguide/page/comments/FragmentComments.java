/*
 * Shows a product's comments under a collapsible header of keyword tags, with data loaded by a
 * CommentsPresenter for the id passed to newInstance. initViews reads that id, wires
 * pull-to-refresh and retry to requestComments, builds the list adapter and its header, then sends
 * the first request. The presenter answers through showComments or showError, which stop the
 * refresh spinner and switch the status view between content, empty and error. The header is
 * dropped when a response has no keywords and rebuilt by a later response that has some; the
 * expanded flag carries over, so a rebuilt header keeps the current collapsed or expanded state.
 */
package com.alvetro.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.alvetro.shoppingguide.page.comments.contract.CommentsContract;
import com.alvetro.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.alvetro.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.alvetro.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

public class FragmentComments extends BaseMvpFragment implements CommentsContract.CommentsView {

    /**
     * Argument key shared by newInstance, which writes the id, and loadArguments, which reads it
     * back.
     */
    public static String tbIdKey = "tbID";
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    private GoodsCommentsAdapter commentsAdapter;
    /**
     * Stays null when the fragment has no arguments, and is then sent as null with every request.
     */
    private String tbId;
    @Override
    protected BasePresenter createPresenter() {
        // Goes through the protected factory so that a subclass can supply its own
        // CommentsPresenter.
        return createCommentsPresenter();
    }

    private AppCompatImageButton arrowButton;

    protected CommentsPresenter createCommentsPresenter() {
        return new CommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    public static FragmentComments newInstance(String tbId) {
        FragmentComments instance = new FragmentComments();
        Bundle bundle = new Bundle();
        bundle.putString(tbIdKey, tbId);
        instance.setArguments(bundle);
        return instance;
    }

    private GoodsDetailsCommentsActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity type.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both onAttach overloads set the same field, so it is filled whichever one the framework
        // calls.
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment holds no reference to the activity that initHeader and
        // the layout managers use as a context.
        activity = null;
    }

    private void loadArguments(Bundle args) {
        if (args != null) {
            tbId = args.getString(tbIdKey);
        }
    }

    @Override
    protected void initViews(View view) {
        // Arguments must be read before requestComments below, because the request sends tbId.
        loadArguments(getArguments());
        load_status_view.showLoading();
        // Only pull-to-refresh is active; the whole list arrives in one response.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> {
            requestComments();
        });
        load_status_view.setRetryClickListener(v -> {
            requestComments();
        });

        // The adapter starts empty; showComments fills it.
        commentsAdapter = new GoodsCommentsAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        // The header is added before the adapter is attached, and it registers its load-more
        // listener against swipeTarget, which must already exist.
        initHeader();
        swipeTarget.setAdapter(commentsAdapter);
        requestComments();
    }

    private RecyclerView singleLineComments;
    private RecyclerView commentsRecycler;
    private CommentsTagFlexBoxAdapter tagAdapter;

    private void initHeader() {
        final View headerView = LayoutInflater.from(activity)
                .inflate(R.layout.header_goods_coments, null);
        commentsAdapter.addHeaderView(headerView);
        commentsAdapter.setOnLoadMoreListener(() -> {

        }, swipeTarget);

        singleLineComments = headerView.findViewById(R.id.rv_single_line_comments);
        commentsRecycler = headerView.findViewById(R.id.rv_comments);
        arrowButton = headerView.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener(v -> {
            expanded = !expanded;
            refreshExpandState();
        });
        // Applies the current flag right away, so the arrow icon and list visibility match it
        // before the first click.
        refreshExpandState();

        MyFlexboxLayoutManager singleLineManager = new MyFlexboxLayoutManager(activity);
        singleLineManager.setFlexDirection(FlexDirection.ROW);
        singleLineManager.setFlexWrap(FlexWrap.WRAP);
        singleLineManager.setJustifyContent(JustifyContent.FLEX_START);

        MyFlexboxLayoutManager commentsRecyclerManager = new MyFlexboxLayoutManager(activity);
        commentsRecyclerManager.setFlexDirection(FlexDirection.ROW);
        commentsRecyclerManager.setFlexWrap(FlexWrap.WRAP);
        commentsRecyclerManager.setJustifyContent(JustifyContent.FLEX_START);

        commentsRecycler.setLayoutManager(commentsRecyclerManager);
        singleLineComments.setLayoutManager(singleLineManager);

        // Both tag lists share one adapter; only one of them is visible at a time
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        // Setting one adapter on both lists means a single setNewData call in showComments updates
        // the two lists together.
        commentsRecycler.setAdapter(tagAdapter);
        singleLineComments.setAdapter(tagAdapter);
    }

    /**
     * Called on first show, on refresh and on retry, each time with the same tbId.
     */
    private void requestComments() {
        ((CommentsPresenter) getPresenter()).loadComments(getActivity(), tbId);
    }

    @Override
    public void showComments(GoodsDCommentsResponse data) {
        // Content is shown first and may be replaced by the empty state further down, when the
        // response has no comments.
        load_status_view.showContent();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        // Example: a first response with no keywords removes the header, so the header count
        // becomes 0. A later response with keywords finds that count, calls initHeader again to
        // inflate a new header, and then fills the new tagAdapter.
        if (data.getKeywords() == null || data.getKeywords().isEmpty()) {
            commentsAdapter.removeAllHeaderView();
        } else {
            if (commentsAdapter.getHeaderLayoutCount() == 0) {
                initHeader();
            }
            tagAdapter.setNewData(data.getKeywords());
        }
        // The empty state shows whenever comments are missing, even if the header was just filled
        // with keywords.
        if (data.getComments() == null || data.getComments().isEmpty()) {
            load_status_view.showEmpty();
        } else {
            commentsAdapter.setNewData(data.getComments());
            // Marks the list as fully loaded, with an end-of-list message passed to the adapter.
            commentsAdapter.loadMoreEnd("没有更多评论了");
        }
    }

    /**
     * False means collapsed. The field lives on the fragment, not on the header, so the state
     * outlasts a rebuilt header.
     */
    private boolean expanded = false;

    /**
     * Collapsed shows singleLineComments with a down arrow; expanded shows commentsRecycler with
     * an up arrow. Exactly one of the two lists is visible at any time.
     */
    private void refreshExpandState() {
        if (!expanded) {
            singleLineComments.setVisibility(View.VISIBLE);
            commentsRecycler.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineComments.setVisibility(View.GONE);
            commentsRecycler.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        // The refresh spinner is stopped unconditionally here, unlike showComments, which checks
        // isRefreshing first.
        swipeToLoadLayout.setRefreshing(false);
        load_status_view.showError();
    }
}
