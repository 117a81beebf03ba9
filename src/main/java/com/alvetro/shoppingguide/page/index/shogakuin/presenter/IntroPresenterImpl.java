/*
 * Builds the intro picture list in memory, with no model and no network call, and hands it at once
 * to the attached view.
 */
package com.alvetro.shoppingguide.page.index.shogakuin.presenter;

import android.content.Context;

import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.page.index.shogakuin.contract.IntroContract;
import com.dtk.lib_base.entity.IntroPicEntity;
import com.dtk.lib_base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class IntroPresenterImpl extends BasePresenter<IntroContract.IntroView> implements IntroContract.IntroPresenter {
    @Override
    public void loadIntroPics(Context mContext) {
        // The list always has exactly one entry, the intro_shogakuin1 drawable, so the intro pager
        // shows a single page.
        List<IntroPicEntity> introPics = new ArrayList<>();
        IntroPicEntity introPic = new IntroPicEntity();
        introPic.setIntroPicResId(R.drawable.intro_shogakuin1);
        introPics.add(introPic);
        getView().showIntroPics(introPics);
    }
}
