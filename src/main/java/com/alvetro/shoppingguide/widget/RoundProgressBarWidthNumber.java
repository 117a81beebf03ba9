/*
 * Determinate ProgressBar that skips the superclass drawing and paints its own ring. It draws a
 * grey full circle, a red arc starting at the top whose length follows progress, and the integer
 * percentage in the centre.
 */
package com.alvetro.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 圆形进度条，中间显示百分比。
 */
public class RoundProgressBarWidthNumber extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float stroke;

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        // the horizontal style makes the bar determinate
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        stroke = 3 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(stroke);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The oval is inset by the stroke width on each side so the stroked ring stays inside the
        // view.
        RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFDDDDDD);
        canvas.drawOval(oval, paint);
        paint.setColor(0xFFFF4B4B);
        // The sweep scales progress to degrees: progress 25 of 100 gives 90°, starting at -90,
        // which is the top.
        canvas.drawArc(oval, -90, 360f * getProgress() / getMax(), false, paint);
        paint.setStyle(Paint.Style.FILL);
        // Integer division truncates, so 2 of 3 shows 66%. The baseline is shifted by half of
        // descent plus ascent to centre the digits vertically.
        canvas.drawText(getProgress() * 100 / getMax() + "%", getWidth() / 2f,
                getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
