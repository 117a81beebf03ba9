package com.alvetro.shoppingguide.page.detail0715.contract;

import com.alvetro.shoppingguide.page.index.home.bean.MGoodsData;
import com.dtk.lib_base.mvp.BaseView;

import java.util.List;

/**
 * 商品不存在时的推荐页：第一页由 appendRecommendGoods 放入列表，之后每页由 showRecommendGoods 追加（空页表示没有更多）。
 */
public interface GoodsDetailsNoDataContract {

    interface NoDataView extends BaseView {
        /** The first page. */
        void appendRecommendGoods(List<MGoodsData> data);

        /** A next page: null or empty when there are no more. */
        void showRecommendGoods(List<MGoodsData> goodsDataList);
    }
}
