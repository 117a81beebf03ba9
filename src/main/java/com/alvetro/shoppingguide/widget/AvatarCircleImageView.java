/*
 * ImageView that clips its drawing to the largest circle centred in the view, so any image shows
 * as a round avatar.
 */
package com.alvetro.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像。
 */
public class AvatarCircleImageView extends ImageView {

    private final Path clipPath = new Path();

    public AvatarCircleImageView(Context context) {
        super(context);
    }

    public AvatarCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused across draws and rebuilt on each one, so a size change is picked up
        // without a new allocation.
        clipPath.reset();
        // The radius is half the shorter side, so a 100×80 view gets a circle of radius 40 centred
        // at (50, 40).
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
