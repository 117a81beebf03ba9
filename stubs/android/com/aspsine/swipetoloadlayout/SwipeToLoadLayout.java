// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), written for this project: the library is not
// served here. Only the members the app uses.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A container whose child with id swipe_target is the content. Pulling the content down from its top (further
 * than 64dp) starts a refresh; setRefreshing(true) does the same from code. Either way the refresh listener is
 * called; the page ends the refresh with setRefreshing(false).
 */
public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private View target;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        target = id == 0 ? null : findViewById(id);
        if (target == null && getChildCount() > 0) {
            target = getChildAt(0);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        refreshEnabled = enable;
    }

    /** This stand-in has no load-more footer (the lists page through BaseQuickAdapter): nothing to switch. */
    public void setLoadMoreEnabled(boolean enable) {
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true starts a refresh (if enabled and not already running) and calls the listener; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing || (refreshing && !refreshEnabled)) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private boolean canPull() {
        return refreshEnabled && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pulled = Math.max(0, ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (dragging || (canPull() && ev.getY() - downY > touchSlop)) {
                    dragging = true;
                    target.setTranslationY(pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    target.setTranslationY(0);
                    dragging = false;
                    float trigger = 64 * getResources().getDisplayMetrics().density;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled > trigger) {
                        setRefreshing(true);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
