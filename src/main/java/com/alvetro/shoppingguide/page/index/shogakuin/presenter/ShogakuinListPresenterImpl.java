/*
 * Loads one page of items of a type through ShogakuinListModelImpl and gives the resulting list to
 * the attached view.
 */
package com.alvetro.shoppingguide.page.index.shogakuin.presenter;

import android.content.Context;

import com.alvetro.shoppingguide.config.ApiStatus;
import com.alvetro.shoppingguide.page.index.shogakuin.contract.ShogakuinContract;
import com.alvetro.shoppingguide.page.index.shogakuin.model.ShogakuinListModelImpl;
import com.dtk.lib_base.mvp.BasePresenter;

public class ShogakuinListPresenterImpl extends BasePresenter<ShogakuinContract.ShogakuinListView> implements ShogakuinContract.ShogakuinListPresenter {
    private ShogakuinContract.ShogakuinListModel model;

    public ShogakuinListPresenterImpl() {
        model = new ShogakuinListModelImpl();
    }

    @Override
    public void loadShogakuins(Context mContext, int type, int page) {
        getView().showLoading("");
        model.fetchShogakuins(mContext, type, page)
                .compose(getView().bindToLife())
                .subscribe(result -> {
                    getView().hideLoading();
                    // The list reaches showShogakuins only when the code is 0, the status is
                    // SUCCESS and the data is not null; in every other case the view gets
                    // hideLoading and nothing more.
                    if (result.getCode() == 0 && result.getStatus() == ApiStatus.SUCCESS) {
                        if (null != result.getData()) {
                            getView().showShogakuins(result.getData());
                        }
                    }
                }, e -> getView().showError(e));
    }
}
