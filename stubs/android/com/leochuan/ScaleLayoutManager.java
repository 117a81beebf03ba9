// Stand-in for leochuan's RecyclerView-LayoutManager library (com.leochuan), written for this project: the
// library is not served here. Only the members the app uses (horizontal pages only).
package com.leochuan;

import android.content.Context;
import android.view.View;

/** Pages shrink towards minScale as they move away from the centre. */
public class ScaleLayoutManager extends ViewPagerLayoutManager {

    private final float minScale = 0.8f;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context, itemSpace);
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {
        float away = Math.min(Math.abs(targetOffset), getInterval()) / getInterval();
        float scale = 1f - away * (1f - minScale);
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }
}
