/*
 * Presenter for the placeholder contract; its only work is creating a PlaceholderModelImpl in the
 * constructor, and it offers no operations.
 */
package com.alvetro.shoppingguide.page.index.shogakuin.presenter;

import com.alvetro.shoppingguide.page.index.shogakuin.contract.PlaceholderContract;
import com.alvetro.shoppingguide.page.index.shogakuin.model.PlaceholderModelImpl;
import com.dtk.lib_base.mvp.BasePresenter;

public class PlaceholderPresenterImpl extends BasePresenter<PlaceholderContract.PlaceholderView> implements PlaceholderContract.PlaceholderPresenter {

    private PlaceholderContract.PlaceholderModel model;

    public PlaceholderPresenterImpl() {
        model = new PlaceholderModelImpl();
    }
}
