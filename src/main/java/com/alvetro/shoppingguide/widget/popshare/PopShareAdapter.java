/*
 * BaseAdapter that feeds a share grid from a list of PopShareBean. Each cell is inflated once and
 * reused when the AdapterView passes it back, then filled with the item's icon resource and name.
 */
package com.alvetro.shoppingguide.widget.popshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetro.shoppingguide.widget.popshare.bean.PopShareBean;
import com.dataoke.shoppingguide.app1384638.R;

import java.util.List;

/**
 * 分享弹层的宫格：每项一个图标和名称。
 */
public class PopShareAdapter extends BaseAdapter {

    private final Context context;
    private final List<PopShareBean> items;

    public PopShareAdapter(Context context, List<PopShareBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Same lookup as getItem but typed, which saves callers a cast.
     */
    public PopShareBean getShareItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell still shows its previous item, so the icon and name are set again below
        // on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_pop_share, parent, false);
        }
        PopShareBean item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.img_pop_share_icon)).setImageResource(item.getItemIcon());
        ((TextView) convertView.findViewById(R.id.tv_pop_share_name)).setText(item.getItemName());
        return convertView;
    }
}
