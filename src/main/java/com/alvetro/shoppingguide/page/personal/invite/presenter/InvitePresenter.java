/*
 * Fetches the invite poster data on an IO thread and delivers it on the main thread through the
 * view's bindToLife transformer. A non-success status becomes an IllegalStateException carrying
 * the server message, and it goes to showError just like a network error.
 */
package com.alvetro.shoppingguide.page.personal.invite.presenter;

import android.content.Context;

import com.alvetro.shoppingguide.config.ApiStatus;
import com.alvetro.shoppingguide.page.personal.invite.contract.InviteContract;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求邀请码、下载地址和海报。
 */
public class InvitePresenter extends BasePresenter<InviteContract.View> {

    public void getInvitePoster(Context context) {
        // With no attached view, the request is not made at all.
        if (!isViewAttached()) {
            return;
        }
        ApiHelper.INSTANCE.getInvitePoster(ParamsUtil.buildParams(new HashMap<>(), context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindToLife())
                .subscribe(result -> {
                    if (result.getStatus() == ApiStatus.SUCCESS) {
                        getView().showInvitePoster(result.getData());
                    } else {
                        getView().showError(new IllegalStateException(result.getMsg()));
                    }
                }, throwable -> getView().showError(throwable));
    }
}
