/*
 * Binds each question to its row. The all-answers text is registered as a child click target, so
 * the list's child-click listener receives taps on it.
 */
package com.alvetro.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

/**
 * 问大家列表：问题、第一条回答、“查看全部 N 个回答”（子项点击）。
 */
public class GoodsQEListAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.Question, BaseViewHolder> {

    public GoodsQEListAdapter(List<GoodsDCommentsResponse.Question> data) {
        super(R.layout.item_goods_qe, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.Question item) {
        // The answer count is put into the label; for example, a count of 3 gives "查看全部3个回答 >".
        helper.setText(R.id.tv_qe_question, item.getQuestion())
                .setText(R.id.tv_qe_answer, item.getAnswer())
                .setText(R.id.tv_qe_all_answers, "查看全部" + item.getAnswer_count() + "个回答 >")
                .addOnClickListener(R.id.tv_qe_all_answers);
    }
}
