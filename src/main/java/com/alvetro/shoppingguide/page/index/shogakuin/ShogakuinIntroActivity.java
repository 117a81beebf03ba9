/*
 * Shows intro pictures from IntroPresenterImpl in a ViewPager and closes on a tap. initData asks
 * the presenter for the pictures, and showIntroPics builds a PagerAdapterIntro over them and sets
 * it on the pager.
 */
package com.alvetro.shoppingguide.page.index.shogakuin;

import android.support.v4.view.ViewPager;

import com.alvetro.shoppingguide.page.index.shogakuin.adapter.PagerAdapterIntro;
import com.alvetro.shoppingguide.page.index.shogakuin.contract.IntroContract;
import com.alvetro.shoppingguide.page.index.shogakuin.presenter.IntroPresenterImpl;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.IntroPicEntity;
import com.dtk.lib_base.mvp.BaseMvpActivity;

import java.util.List;

/**
 * 引导页：IntroPresenterImpl 给的图片页；点任一页关闭引导。
 */
public class ShogakuinIntroActivity extends BaseMvpActivity<IntroPresenterImpl> implements IntroContract.IntroView {

    @Override
    protected IntroPresenterImpl createPresenter() {
        return new IntroPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shogakuin_intro;
    }

    @Override
    protected void initData() {
        getPresenter().loadIntroPics(this);
    }

    @Override
    public void showIntroPics(List<IntroPicEntity> data) {
        PagerAdapterIntro adapter = new PagerAdapterIntro(this, data);
        // Any page tap finishes the activity, whatever its position.
        adapter.setOnPageClickListener((view, position) -> finish());
        ((ViewPager) findViewById(R.id.vp_intro)).setAdapter(adapter);
    }
}
