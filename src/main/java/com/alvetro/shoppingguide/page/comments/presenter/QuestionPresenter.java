/*
 * Requests the questions for one id, built into parameters under the key "id", on the io
 * scheduler. The response data goes to the view on the main thread.
 */
package com.alvetro.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.alvetro.shoppingguide.page.comments.contract.QuestionContract;
import com.alvetro.shoppingguide.page.detail0715.presenter.GoodsDetailTbPresenter;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 取商品的问题列表；失败交给 showError。
 */
public class QuestionPresenter extends BasePresenter<QuestionContract.QuestionView> {

    public void loadQuestions(Context context, String id) {
        // Results go to showComments, the callback QuestionView declares, because the questions
        // arrive in the same response type.
        ApiHelper.INSTANCE.getQuestions(GoodsDetailTbPresenter.params(context, "id", id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindToLife())
                .subscribe(result -> getView().showComments(result.getData()), e -> getView().showError(e));
    }
}
