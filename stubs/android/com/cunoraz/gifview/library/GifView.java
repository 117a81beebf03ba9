// Stand-in for GifView (com.cunoraz.gifview.library), written for this project: the library is not served
// here. It shows the GIF resource's first frame, not its animation.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int movieResourceId) {
        setImageResource(movieResourceId);
    }
}
