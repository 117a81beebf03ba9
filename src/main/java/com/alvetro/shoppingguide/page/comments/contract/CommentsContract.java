/*
 * Declares the only callback the comments page adds to the inherited BaseView methods: it receives
 * the whole response.
 */
package com.alvetro.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

/**
 * 商品评论：关键词标签与评论列表一次取回。
 */
public interface CommentsContract {

    interface CommentsView extends BaseView {
        /** Never null. */
        void showComments(GoodsDCommentsResponse data);
    }
}
