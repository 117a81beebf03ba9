/*
 * Hosts the fragment_goods_qe_details layout inside a GoodsDetailsCommentsActivity, using a plain
 * BasePresenter. newInstance stores a tbId in the arguments under tbIdKey, and the attach and
 * detach callbacks keep a typed reference to the host only while the fragment is attached.
 */
package com.alvetro.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

public class FragmentGoodsQuestionDetail extends BaseMvpFragment{
    public static String tbIdKey = "tbID";
    public static FragmentGoodsQuestionDetail newInstance(String tbId) {
        FragmentGoodsQuestionDetail instance = new FragmentGoodsQuestionDetail();
        Bundle bundle = new Bundle();
        bundle.putString(tbIdKey, tbId);
        instance.setArguments(bundle);
        return instance;
    }

    private GoodsDetailsCommentsActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any other activity type fails at this cast with ClassCastException.
        activity = (GoodsDetailsCommentsActivity) context;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // A generic presenter with no screen-specific requests.
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }


    @Override
    protected void initViews(View view) {
    }
}
