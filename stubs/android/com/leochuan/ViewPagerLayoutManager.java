// Stand-in for leochuan's RecyclerView-LayoutManager library (com.leochuan), written for this project: the
// library is not served here. Only the members the app uses (horizontal pages only).
package com.leochuan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items out side by side like pages, the current one centred; the scroll offset says how far (in
 * pixels) the pages have moved. With infinite on, the pages repeat in both directions.
 */
public class ViewPagerLayoutManager extends RecyclerView.LayoutManager {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    protected int itemSpace;
    private float offset;
    private int itemWidth;
    private int itemHeight;
    private boolean infinite;
    private boolean bringCenterToFront;
    private OnPageChangeListener onPageChangeListener;
    private int selected;

    public ViewPagerLayoutManager(Context context, int itemSpace) {
        this.itemSpace = itemSpace;
    }

    public void setInfinite(boolean enable) {
        infinite = enable;
        requestLayout();
    }

    /** The centre page is drawn over its neighbours. */
    public void setEnableBringCenterToFront(boolean bringCenterToTop) {
        bringCenterToFront = bringCenterToTop;
        requestLayout();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /** Subclasses transform a page by its distance (pixels) from the centre. */
    protected void setItemViewProperty(View itemView, float targetOffset) {
    }

    protected float getInterval() {
        return itemWidth + itemSpace;
    }

    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0 || getInterval() == 0) {
            return 0;
        }
        int index = Math.round(offset / getInterval());
        return ((index % count) + count) % count;
    }

    /** Pixels to scroll so that the nearest page sits in the centre. */
    int getOffsetToCenter() {
        if (getInterval() == 0) {
            return 0;
        }
        return (int) (Math.round(offset / getInterval()) * getInterval() - offset);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(first);
        itemHeight = getDecoratedMeasuredHeight(first);
        recycler.recycleView(first);
        if (!infinite) {
            offset = Math.max(0, Math.min(offset, (getItemCount() - 1) * getInterval()));
        }
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        float target = offset + dx;
        if (!infinite) {
            target = Math.max(0, Math.min(target, (getItemCount() - 1) * getInterval()));
        }
        int consumed = Math.round(target - offset);
        offset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (onPageChangeListener == null) {
            return;
        }
        onPageChangeListener.onPageScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && getCurrentPosition() != selected) {
            selected = getCurrentPosition();
            onPageChangeListener.onPageSelected(selected);
        }
    }

    /** Lays out the pages that can be seen around the offset; the rest go back to the recycler. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        float interval = getInterval();
        if (interval <= 0) {
            return;
        }
        int center = Math.round(offset / interval);
        int reach = (int) Math.ceil(getWidth() / 2f / interval) + 1;
        List<Integer> order = new ArrayList<>();
        for (int i = center - reach; i <= center + reach; i++) {
            if (infinite || (i >= 0 && i < count)) {
                order.add(i);
            }
        }
        if (bringCenterToFront) {
            // farthest first, so the centre page is added (and drawn) last
            order.sort((a, b) -> Float.compare(Math.abs(b * interval - offset), Math.abs(a * interval - offset)));
        }
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2;
        for (int i : order) {
            View view = recycler.getViewForPosition(((i % count) + count) % count);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            float distance = i * interval - offset;
            int left = Math.round(getWidth() / 2f - itemWidth / 2f + distance);
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + itemHeight);
            setItemViewProperty(view, distance);
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }
}
