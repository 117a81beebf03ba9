/*
 * Binds the intro activity's image and container views to its fields, and wires the image and the
 * skip text to its click handlers. unbind clears only the two fields; the skip view is never
 * stored, only given a listener.
 */
package com.alvetro.shoppingguide.page.index.things;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app1384638.R;

public class ThingsIntroActivity$$ViewBinder<T extends ThingsIntroActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The image view is both a field and a tap target, so one lookup serves both. Each tap
        // goes through a debouncing listener to introClick.
        View view = (View) finder.findRequiredView(source, R.id.img_intross,
                "field 'imgIntro' and method 'introClick'");
        target.imgIntro = (AppCompatImageView) finder.castView(view, R.id.img_intross, "field 'imgIntro'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.introClick();
            }
        });
        target.layoutIntro = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_intro,
                "field 'layoutIntro'"), R.id.layout_intro, "field 'layoutIntro'");
        ((View) finder.findRequiredView(source, R.id.tv_pass_intro, "method 'passIntro'"))
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.passIntro();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.imgIntro = null;
        target.layoutIntro = null;
    }
}
