/*
 * Binds each comment to its row: the avatar is loaded through ImageLoader, and nick, date and
 * content are set as text.
 */
package com.alvetro.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

/**
 * 评论列表：头像、昵称、日期、内容。
 */
public class GoodsCommentsAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.Comment, BaseViewHolder> {

    public GoodsCommentsAdapter(List<GoodsDCommentsResponse.Comment> data) {
        // Every row uses the single item_goods_comment layout, and data is the list the adapter
        // shows.
        super(R.layout.item_goods_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.Comment item) {
        ImageLoader.getInstance(mContext).loadImage(item.getAvatar(), helper.getView(R.id.img_comment_avatar), 14);
        // setText returns the holder, so the three text fields are set in one chain.
        helper.setText(R.id.tv_comment_nick, item.getNick())
                .setText(R.id.tv_comment_date, item.getDate())
                .setText(R.id.tv_comment_content, item.getContent());
    }
}
