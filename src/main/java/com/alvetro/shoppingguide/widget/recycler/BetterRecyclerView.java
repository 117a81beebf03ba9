/*
 * RecyclerView that records where each gesture starts. On a move that has passed the touch slop
 * and is more horizontal than vertical, it declines to intercept so the child keeps the events.
 * Every other event falls through to normal interception.
 */
package com.alvetro.shoppingguide.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Vertical RecyclerView that leaves mostly horizontal drags to its children (banners, horizontal
 * lists) instead of intercepting them.
 */
public class BetterRecyclerView extends RecyclerView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses the platform's scaled slop, so the threshold matches the distance the system treats
        // as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - downX);
            // Distances are measured from the down point. dx 30 and dy 10 with slop 16 return
            // false; dx 10 does not clear the slop and falls through.
            if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
