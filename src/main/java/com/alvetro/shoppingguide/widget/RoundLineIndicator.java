package com.alvetro.shoppingguide.widget;

import android.content.Context;

/**
 * 素材圈一级分类的圆角底：a RoundIndicator over the whole title (MODE_MATCH_EDGE), as tall as the caller sets, on
 * which ClipTitleView draws its text in the clip colour.
 */
public class RoundLineIndicator extends RoundIndicator {
    public RoundLineIndicator(Context context) {
        super(context);
    }
}
