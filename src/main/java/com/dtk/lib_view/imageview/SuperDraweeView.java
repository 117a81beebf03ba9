/*
 * An ImageView that can clip its drawing to a rectangle with separately rounded corners.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片视图（ImageLoader 用 Glide 加载到这里），可按四角圆角裁剪。
 */
public class SuperDraweeView extends ImageView {

    private final Path clipPath = new Path();
    private float[] radii;

    public SuperDraweeView(Context context) {
        super(context);
    }

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Corner radii in dp, clockwise from the top left; all 0 draws square corners.
     */
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Converts dp to pixels: a 4 dp radius at density 3 becomes 12 px.
        float d = getResources().getDisplayMetrics().density;
        // addRoundRect needs an x and a y radius for each corner, so each value appears twice:
        // eight floats in total.
        radii = new float[]{topLeft * d, topLeft * d, topRight * d, topRight * d,
                bottomRight * d, bottomRight * d, bottomLeft * d, bottomLeft * d};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // radii stays null until setCornerRadii is called; until then the view draws without
        // clipping.
        if (radii != null) {
            clipPath.reset();
            // Rebuilt on every draw from the current width and height, so the rounding follows
            // size changes.
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
