/*
 * Loads one item's detail through ShogakuinDetailModelImpl and drives the attached view: it shows
 * a loading state, then shows the detail String or an error.
 */
package com.alvetro.shoppingguide.page.index.shogakuin.presenter;

import android.content.Context;

import com.alvetro.shoppingguide.config.ApiStatus;
import com.alvetro.shoppingguide.page.index.shogakuin.contract.ShogakuinDetailContract;
import com.alvetro.shoppingguide.page.index.shogakuin.model.ShogakuinDetailModelImpl;
import com.dtk.lib_base.mvp.BasePresenter;

public class ShogakuinDetailPresenterImpl extends BasePresenter<ShogakuinDetailContract.ShogakuinDetailView> implements ShogakuinDetailContract.ShogakuinDetailPresenter {
    private ShogakuinDetailContract.ShogakuinDetailModel model;

    public ShogakuinDetailPresenterImpl() {
        model = new ShogakuinDetailModelImpl();
    }

    @Override
    public void loadDetail(Context mContext, int shogakuinType, String shogakuinId) {
        getView().showLoading("");
        model.fetchDetail(mContext, shogakuinType, shogakuinId)
                .compose(getView().bindToLife())
                .subscribe(result -> {
                    getView().hideLoading();
                    // Only a response with code 0 and status SUCCESS reaches the view; any other
                    // response ends with nothing after hideLoading.
                    if (result.getCode() == 0 && result.getStatus() == ApiStatus.SUCCESS) {
                        if (null != result.getData()) {
                            getView().showDetail(result.getData());
                        } else {
                            // A successful response with null data is reported to the view as an
                            // error with an empty Throwable.
                            getView().showError(new Throwable());
                        }
                    }
                }, e -> getView().showError(e));
    }
}
