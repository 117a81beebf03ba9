// Stand-in for Skeleton (com.ethanhua.skeleton), written for this project: the library is not served here.
// Only the members the app uses.
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Puts a placeholder layout (optionally shimmering) in the place of a view until hide() puts the view back. */
public class ViewSkeletonScreen implements SkeletonScreen {

    private final View actualView;
    private final int layoutRes;
    private final boolean shimmer;
    private final int duration;
    private final int color;
    private final int angle;
    private View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        layoutRes = builder.layoutRes;
        shimmer = builder.shimmer;
        duration = builder.duration;
        color = builder.color;
        angle = builder.angle;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null || skeletonView != null) {
            return;
        }
        View placeholder = LayoutInflater.from(actualView.getContext()).inflate(layoutRes, parent, false);
        if (shimmer) {
            ShimmerLayout layout = new ShimmerLayout(actualView.getContext(), duration, color, angle);
            layout.addView(placeholder);
            placeholder = layout;
        }
        skeletonView = placeholder;
        swap(actualView, skeletonView);
    }

    @Override
    public void hide() {
        if (skeletonView != null) {
            swap(skeletonView, actualView);
            skeletonView = null;
        }
    }

    /** The new view takes the old one's place and layout params in its parent. */
    private static void swap(View from, View to) {
        ViewGroup parent = (ViewGroup) from.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(from);
        ViewGroup.LayoutParams params = from.getLayoutParams();
        parent.removeView(from);
        parent.addView(to, index, params);
    }

    public static class Builder {
        private final View view;
        private int layoutRes;
        private boolean shimmer = true;
        private int duration = 1000;
        private int color = 0x66FFFFFF;
        private int angle = 20;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int skeletonLayoutResID) {
            layoutRes = skeletonLayoutResID;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder duration(int shimmerDuration) {
            duration = shimmerDuration;
            return this;
        }

        /** A colour resource. */
        public Builder color(int shimmerColor) {
            color = ContextCompat.getColor(view.getContext(), shimmerColor);
            return this;
        }

        /** Degrees the shimmer band leans. */
        public Builder angle(int shimmerAngle) {
            // The stub stores any angle; the library's shimmer layout throws
            // IllegalArgumentException for angles outside -45 to 45.
            angle = shimmerAngle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    /** Sweeps a band of the shimmer colour across whatever its child has drawn. */
    private static class ShimmerLayout extends FrameLayout {
        private final Paint paint = new Paint();
        private final Matrix matrix = new Matrix();
        private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        private final int color;
        private final int angle;

        ShimmerLayout(Context context, int duration, int color, int angle) {
            super(context);
            this.color = color;
            this.angle = angle;
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> invalidate());
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            animator.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            animator.cancel();
            super.onDetachedFromWindow();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            if (w == 0 || h == 0) {
                return;
            }
            int save = canvas.saveLayer(0, 0, w, h, null);
            super.dispatchDraw(canvas);
            float band = w / 2f;
            float x = -band + (w + band) * (Float) animator.getAnimatedValue();
            LinearGradient gradient = new LinearGradient(x, 0, x + band, 0,
                    new int[]{color & 0xFFFFFF, color, color & 0xFFFFFF}, null, Shader.TileMode.CLAMP);
            matrix.setRotate(angle, w / 2f, h / 2f);
            gradient.setLocalMatrix(matrix);
            paint.setShader(gradient);
            canvas.drawRect(0, 0, w, h, paint);
            canvas.restoreToCount(save);
        }
    }
}
