/*
 * Fetches material categories and hands the answer to the attached view. A success status passes
 * the data on as it is, even when null. Any other status becomes a Throwable carrying the server
 * message, so the view handles network and server failures alike through showError.
 */
package com.alvetro.shoppingguide.page.index.things.presenter;

import android.content.Context;

import com.alvetro.shoppingguide.config.ApiStatus;
import com.alvetro.shoppingguide.page.index.things.contract.ThingsContract;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 素材圈分类：请求分类，成功交给 showCategories，失败（网络或状态）交给 showError。
 */
public class ThingsPresenter extends BasePresenter<ThingsContract.ThingsView> implements ThingsContract.Presenter {

    @Override
    public void fetchCategories(Context context) {
        // With no attached view no request starts, since every callback calls getView.
        if (!isViewAttached()) {
            return;
        }
        ApiHelper.INSTANCE.getThingsCategories(ParamsUtil.buildParams(new HashMap<>(), context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindToLife())
                .subscribe(result -> {
                    if (result.getStatus() == ApiStatus.SUCCESS) {
                        getView().showCategories(result.getData());
                    } else {
                        getView().showError(new Throwable(result.getMsg()));
                    }
                }, throwable -> getView().showError(throwable));
    }
}
