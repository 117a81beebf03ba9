/*
 * Shows ShogakuinEntity items as rows in a BaseQuickAdapter list, each row loading the entity's
 * image into its img_view through ImageLoader.
 */
package com.alvetro.shoppingguide.page.index.shogakuin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.ShogakuinEntity;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

public class ShogakuinAdapter extends BaseQuickAdapter {

    public ShogakuinAdapter(List data) {
        super(R.layout.view_layout_shogakuin_rec_item, data);
    }

    protected void bindImage(BaseViewHolder holder, ShogakuinEntity data) {
        ImageLoader.getInstance(mContext).loadImage(data.getImg(), holder.getView(R.id.img_view), 0F);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object data) {
        // The adapter is untyped, so every item in the data list must be a ShogakuinEntity or this
        // cast throws ClassCastException.
        bindImage(holder, (ShogakuinEntity) data);
    }
}
