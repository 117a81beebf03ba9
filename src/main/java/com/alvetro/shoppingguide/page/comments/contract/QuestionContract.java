/*
 * Declares the question page's view. Its callback shares the name showComments with the comments
 * contract but receives the question data.
 */
package com.alvetro.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

/**
 * 商品问答（问大家）：问题列表一次取回，放在 GoodsDCommentsResponse 的 questions 中。
 */
public interface QuestionContract {

    interface QuestionView extends BaseView {
        /** Never null. */
        void showComments(GoodsDCommentsResponse data);
    }
}
