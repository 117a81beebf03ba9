/*
 * Pager title for MagicIndicator that draws its text twice: first in the text colour, then in the
 * clip colour inside a band covering clipPercent of its width from the side clipFromLeft picks.
 * The navigator drives it through onEnter and onLeave, which set the covered share and side and
 * then trigger a redraw. onSelected and onDeselected change nothing, so the colours follow only
 * those two callbacks. Measuring fits the width to the text plus horizontal padding.
 */
package com.alvetro.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 裁剪标题：the text in the text colour, and in the clip colour where the indicator lies under it (the selected
 * title wholly; while the pager scrolls, the part the indicator still or already covers).
 */
public class ClipTitleView extends View implements IPagerTitleView {
    private String text = "";
    private int textColor;
    private int clipColor;
    /** Covered share of the width, 0..1, counted from the left edge or from the right edge. */
    private float clipPercent;
    private boolean clipFromLeft;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipTitleView(Context context) {
        super(context);
        paint.setTextSize(UIUtil.dip2px(context, 16));
        int padding = UIUtil.dip2px(context, 12);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width ignores the parent's spec and is the measured text width plus left and right
        // padding (12 dp each unless changed).
        int width = (int) paint.measureText(text) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // An exact height from the parent wins; otherwise the view takes the full font box from
        // top to bottom.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (metrics.bottom - metrics.top);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is centred across the whole width, padding included.
        float x = (getWidth() - paint.measureText(text)) / 2;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // This baseline centres the glyphs vertically. Because ascent is negative, height 40 with
        // ascent -15 and descent 4 gives y = (40 + 15 - 4) / 2 = 25.5.
        float y = (getHeight() - metrics.ascent - metrics.descent) / 2;
        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);
        if (clipPercent > 0) {
            // Save and restore keep the clip from affecting later drawing on the shared canvas.
            canvas.save();
            // For example, width 100 and clipPercent 0.3 give a 30-pixel band, either 0..30 from
            // the left or 70..100 from the right.
            float clipWidth = getWidth() * clipPercent;
            if (clipFromLeft) {
                canvas.clipRect(0, 0, clipWidth, getHeight());
            } else {
                canvas.clipRect(getWidth() - clipWidth, 0, getWidth(), getHeight());
            }
            paint.setColor(clipColor);
            canvas.drawText(text, x, y, paint);
            canvas.restore();
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // moving on to the right, the indicator leaves this title's left part first
        clipFromLeft = !leftToRight;
        // While leaving, the covered share shrinks: leavePercent 0.25 leaves 0.75 covered.
        clipPercent = 1 - leavePercent;
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Entering while moving right, the indicator arrives from the left, so the left part is
        // covered first.
        clipFromLeft = leftToRight;
        clipPercent = enterPercent;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        // A text change alters the measured width, so a relayout is requested rather than just a
        // redraw.
        requestLayout();
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }
}
