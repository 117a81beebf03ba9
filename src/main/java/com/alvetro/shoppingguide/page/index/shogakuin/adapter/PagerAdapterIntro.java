/*
 * Turns a list of IntroPicEntity items into ViewPager pages, one inflated page per entity, with
 * the entity's drawable as the image's background. A tap on a page's image is passed with that
 * page's position to the listener given to setOnPageClickListener, so the listener must be set
 * before any page is tapped.
 */
package com.alvetro.shoppingguide.page.index.shogakuin.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.IntroPicEntity;

import java.util.List;

public class PagerAdapterIntro extends PagerAdapter {
    private List<IntroPicEntity> introPics;
    private Activity activity;
    private Context context;
    private OnPageClickListener pageClickListener;

    /**
     * Keeps the caller's list itself, so getCount and instantiateItem follow any later change made
     * to that list.
     */
    public PagerAdapterIntro(Activity activity, List<IntroPicEntity> introPics) {
        this.introPics = introPics;
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }

    @Override
    public int getCount() {
        return introPics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is identified by its root view, because instantiateItem returns the same view it
        // adds to the container.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated with a null parent, so the page is attached only by the addView call below and
        // the layout params on the item's root are not applied.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_pager_intro, null);
        ImageView ivGuidePic = view.findViewById(R.id.iv_pager_guide_pic);
        ivGuidePic.setBackgroundResource(introPics.get(position).getIntroPicResId());
        ivGuidePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageClickListener.onPageClick(v, position);
            }
        });
        container.addView(view);
        return view;
    }

    public interface OnPageClickListener {
        void onPageClick(View view, int position);
    }

    public void setOnPageClickListener(OnPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager treat every page as gone, so
        // notifyDataSetChanged destroys all pages and builds them again.
        return POSITION_NONE;
    }
}
