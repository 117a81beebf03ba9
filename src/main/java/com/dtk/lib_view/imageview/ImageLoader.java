package com.dtk.lib_view.imageview;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide）。
 */
public class ImageLoader {

    private static ImageLoader instance;
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Loads the url into the view, cropped to fill it, with all four corners rounded by radius dp.
     */
    public void loadImage(String url, SuperDraweeView view, float radius) {
        loadCornerImage(url, view, radius, radius, radius, radius);
    }

    /**
     * As loadImage, with one radius (dp) per corner, clockwise from the top left.
     */
    public void loadCornerImage(String url, SuperDraweeView view, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        view.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
        Glide.with(context).load(url).centerCrop().into(view);
    }
}
