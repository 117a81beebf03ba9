/*
 * Requests the comments for one id, built into parameters by GoodsDetailTbPresenter.params under
 * the key "id", on the io scheduler. The response data goes to the view on the main thread.
 */
package com.alvetro.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.alvetro.shoppingguide.page.comments.contract.CommentsContract;
import com.alvetro.shoppingguide.page.detail0715.presenter.GoodsDetailTbPresenter;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 取商品（本站 id 或淘宝 id）的关键词与评论；失败交给 showError。
 */
public class CommentsPresenter extends BasePresenter<CommentsContract.CommentsView> {

    public void loadComments(Context context, String id) {
        // getView() is called when each callback runs, so a view must be attached at that moment.
        ApiHelper.INSTANCE.getComments(GoodsDetailTbPresenter.params(context, "id", id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindToLife())
                .subscribe(result -> getView().showComments(result.getData()), e -> getView().showError(e));
    }
}
