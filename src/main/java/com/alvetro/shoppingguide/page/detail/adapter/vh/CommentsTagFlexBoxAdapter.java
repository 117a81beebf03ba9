/*
 * Shows comment keywords as tags, each built from the keyword's word and its count.
 */
package com.alvetro.shoppingguide.page.detail.adapter.vh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

/**
 * 评论关键词标签：“词(条数)”。
 */
public class CommentsTagFlexBoxAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.Keyword, BaseViewHolder> {

    public CommentsTagFlexBoxAdapter(List<GoodsDCommentsResponse.Keyword> data) {
        super(R.layout.item_comments_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.Keyword item) {
        // Builds "word(count)": a keyword "好评" with count 12 shows as "好评(12)".
        helper.setText(R.id.tv_comments_tag, item.getWord() + "(" + item.getCount() + ")");
    }
}
