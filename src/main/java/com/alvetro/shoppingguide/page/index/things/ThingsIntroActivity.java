/*
 * Shows a three-image intro that moves ahead on each tap of the image. It closes after the last
 * image, or when the skip text is tapped. initData records in ThingsIntroPrefs that the intro was
 * shown, then simulates a tap to display the first image.
 */
package com.alvetro.shoppingguide.page.index.things;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.cache.prefs.ThingsIntroPrefs;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;

public class ThingsIntroActivity extends BaseMvpActivity {
    @Bind(R.id.img_intross)
    AppCompatImageView imgIntro;
    @Bind(R.id.layout_intro)
    RelativeLayout layoutIntro;
    private int[] introImageIds = {
            R.mipmap.bg_intro_thing1,
            R.mipmap.bg_intro_thing2,
            R.mipmap.bg_intro_thing3
    };
    private int introIndex = 0;

    @OnClick(R.id.tv_pass_intro)
    void passIntro() {
        layoutIntro.setVisibility(View.GONE);
        finish();
    }

    @OnClick(R.id.img_intross)
    void introClick() {
        // introIndex counts the images shown: taps at 0, 1 and 2 show images one to three and
        // leave it at 3. The next tap finds 3 % 3 == 0 and finishes. The != 0 check stops the very
        // first call from finishing at once.
        if (introIndex != 0 && introIndex % introImageIds.length == 0) {
            introIndex = 0;
            finish();
        } else {
            imgIntro.setImageDrawable(getResources().getDrawable(introImageIds[introIndex]));
            introIndex = introIndex + 1;
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ThingsIntroActivity.class);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initData() {
        ThingsIntroPrefs.setIntroShown(true);
        imgIntro.performClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_things_intro;
    }
}
