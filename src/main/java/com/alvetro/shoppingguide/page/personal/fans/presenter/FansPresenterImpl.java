/*
 * Runs the fans requests for the attached view and routes each outcome to it. Each fetch does
 * nothing when no view is attached. Otherwise it shows loading, passes the stream through the
 * view's bindToLife transformer and subscribes. Results hide loading, then either hand the data on
 * when the status is ApiStatus.SUCCESS or show the server message. Stream errors go to showError.
 */
package com.alvetro.shoppingguide.page.personal.fans.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alvetro.shoppingguide.config.ApiStatus;
import com.alvetro.shoppingguide.page.personal.fans.contract.FansContract;
import com.alvetro.shoppingguide.page.personal.fans.model.FansModelImpl;
import com.dtk.lib_base.mvp.BasePresenter;

import java.util.ArrayList;

/**
 * 文件名：FansPresenterImpl
 */

public class FansPresenterImpl extends BasePresenter<FansContract.FansView> implements FansContract.FansPresenter {
    /**
     * Each presenter builds its own model.
     */
    private FansContract.FansModel model = new FansModelImpl();

    @Override
    public void fetchFans(Context context, String type, int page) {
        if (isViewAttached()) {
            // showloading
            getView().showLoading("");
            model
                    .requestFans(context, type, page)
                    .compose(getView().bindToLife())
                    .subscribe(baseResult -> {
                        getView().hideLoading();
                        if (baseResult.getStatus() == ApiStatus.SUCCESS) {
                            // The data may be null, and the fragment treats a null response as the
                            // end of the list or as the empty state.
                            getView().showFansResponse(baseResult.getData());
                        } else {
                            // Neither result handler is called on a failed status, so the
                            // fragment's page and refreshing stay unchanged.
                            getView().showMessage(baseResult.getMsg());
                        }

                    }, throwable -> {
                        getView().showError(throwable);
                    });
        }
    }

    @Override
    public void fetchAgentFans(Context context, int page, String agentId) {
        if (isViewAttached()) {
            // With an empty agent id nothing happens: no loading is shown, no request is sent and
            // no view callback is made.
            if (!TextUtils.isEmpty(agentId)) {
                // showloading
                getView().showLoading("");
                model
                        .requestAgentFans(context, page, agentId)
                        .compose(getView().bindToLife())
                        .subscribe(baseResult -> {
                            getView().hideLoading();
                            if (baseResult != null) {
                                if (baseResult.getStatus() == ApiStatus.SUCCESS) {
                                    getView().showFansList(baseResult.getData());
                                } else {
                                    getView().showMessage(baseResult.getMsg());
                                }
                            } else {
                                // A null result is passed on as an empty list, so the fragment
                                // shows the empty state or the no-more footer.
                                getView().showFansList(new ArrayList<>());
                            }


                        }, throwable -> {
                            getView().showError(throwable);
                        });
            }
        }
    }
}
