/*
 * Lists the questions for a product id in a pull-to-refresh list, with loading done by a
 * QuestionPresenter. initViews reads the id from the arguments, wires refresh and retry to
 * requestQuestions, attaches the adapter, routes any item child click to the host activity, and
 * then sends the first request. The presenter replies through showComments, which reads the
 * response's question list, or through showError; both stop the refresh spinner.
 */
package com.alvetro.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.alvetro.shoppingguide.page.comments.contract.QuestionContract;
import com.alvetro.shoppingguide.page.comments.presenter.QuestionPresenter;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentGoodsQuestionList extends BaseMvpFragment implements QuestionContract.QuestionView {

    public static String tbIdKey = "tbID";
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    private GoodsQEListAdapter adapter;
    /**
     * Filled by loadArguments; stays null when no arguments were set.
     */
    private String tbId;

    @Override
    protected BasePresenter createPresenter() {
        return createQuestionPresenter();
    }

    public static FragmentGoodsQuestionList newInstance(String tbId) {
        FragmentGoodsQuestionList instance = new FragmentGoodsQuestionList();
        Bundle bundle = new Bundle();
        bundle.putString(tbIdKey, tbId);
        instance.setArguments(bundle);
        return instance;
    }

    private void loadArguments(Bundle args) {
        if (args != null) {
            tbId = args.getString(tbIdKey);
        }
    }


    private GoodsDetailsCommentsActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a GoodsDetailsCommentsActivity,
        // and the click handler below depends on that type.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so requestQuestions and item clicks need the fragment to be attached.
        activity = null;
    }

    protected QuestionPresenter createQuestionPresenter() {
        return new QuestionPresenter();
    }
    @Override
    protected int getLayoutId() {
        // Reuses the comments list layout, which is why the view binder looks up the same three
        // ids as FragmentComments'.
        return R.layout.frament_goods_details_comments_list;
    }

    @Override
    protected void initViews(View view) {
        // Reading the arguments first makes tbId available to the request at the end of this
        // method.
        loadArguments(getArguments());
        load_status_view.showLoading();
        // Only pull-to-refresh is enabled; each request replaces the whole list.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> {
            requestQuestions();
        });
        load_status_view.setRetryClickListener(v -> {
            requestQuestions();
        });

        adapter = new GoodsQEListAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));

        swipeTarget.setAdapter(adapter);
        // The position and the clicked child view are ignored: every child click makes the same
        // call on the host activity.
        adapter.setOnItemChildClickListener((quickAdapter, childView, position) -> {
            activity.onQuestionItemClicked();
        });
        requestQuestions();
    }
    /**
     * Passes the attached activity field as the context, so calling it after onDetach would pass
     * null.
     */
    private void requestQuestions(){
        ((QuestionPresenter) getPresenter()).loadQuestions(activity, tbId);
    }
    @Override
    public void showComments(GoodsDCommentsResponse data) {
        // Turned off unconditionally, including on the first load, when no refresh was in
        // progress.
        swipeToLoadLayout.setRefreshing(false);
        // A null or empty question list shows the empty state. Content is shown, and the adapter
        // refilled, only when the list has at least one question.
        if (data.getQuestions() == null || data.getQuestions().isEmpty()) {
            load_status_view.showEmpty();
        } else {
            load_status_view.showContent();
            adapter.setNewData(data.getQuestions());
        }
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        // The spinner is stopped before the error view appears, so a failed refresh does not leave
        // it running.
        swipeToLoadLayout.setRefreshing(false);
        load_status_view.showError();
    }
}
