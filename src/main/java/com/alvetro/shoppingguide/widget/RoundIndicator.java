/*
 * MagicIndicator pager indicator that keeps one rounded rectangle and repaints it.
 * onPositionDataProvide hands it the title positions. Every onPageScrolled then interpolates the
 * rectangle's edges between the current and next title and invalidates, while onDraw only paints
 * the stored rectangle. Until position data arrives, the rectangle stays empty. The setters change
 * style only and invalidate nothing, so a change shows from the next scroll callback.
 */
package com.alvetro.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.dataoke.shoppingguide.app1384638.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 圆角指示条：a round-cornered bar of lineHeight whose bottom lies yOffset above the navigator's bottom; it spans
 * the selected title (MODE_MATCH_EDGE) or its text (MODE_WRAP_CONTENT) and slides with the pager, its left edge
 * timed by the start interpolator and its right edge by the end interpolator.
 */
public class RoundIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positions;

    public RoundIndicator(Context context) {
        super(context);
        paint.setColor(ContextCompat.getColor(context, R.color.view_theme));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // roundRadius serves as both corner radii; with the default of zero the corners are
        // square.
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without position data there is nothing to follow, and the rectangle keeps its last
        // bounds.
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // Indices are clamped to the last title, so on the final page current and next coincide
        // and the bar stays still.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        boolean wrap = mode == MODE_WRAP_CONTENT;
        // MODE_WRAP_CONTENT uses the text bounds; any other mode value falls back to the full
        // title bounds.
        float left = wrap ? current.mContentLeft : current.mLeft;
        float nextLeft = wrap ? next.mContentLeft : next.mLeft;
        float right = wrap ? current.mContentRight : current.mRight;
        float nextRight = wrap ? next.mContentRight : next.mRight;
        // Each edge moves from current to next by its own interpolated fraction. With left 100,
        // next left 200 and offset 0.5 under a linear interpolator, the edge sits at 150.
        // Different start and end interpolators let the bar stretch and shrink while it slides.
        lineRect.left = left + (nextLeft - left) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = right + (nextRight - right) * endInterpolator.getInterpolation(positionOffset);
        // The vertical position depends only on the view height: height 40, yOffset 4 and
        // lineHeight 6 place the bar from 30 to 36.
        lineRect.bottom = getHeight() - yOffset;
        lineRect.top = lineRect.bottom - lineHeight;
        invalidate();
    }

    /**
     * Nothing happens here; the bar moves only through onPageScrolled.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is kept by reference, not copied, and is read on every scroll.
        positions = dataList;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }
}
