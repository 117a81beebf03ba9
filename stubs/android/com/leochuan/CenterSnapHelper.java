// Stand-in for leochuan's RecyclerView-LayoutManager library (com.leochuan), written for this project: the
// library is not served here. Only the members the app uses (horizontal pages only).
package com.leochuan;

import android.support.v7.widget.RecyclerView;

/** When the list comes to rest, scrolls it so that the nearest page is centred. */
public class CenterSnapHelper {

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rv.getLayoutManager() instanceof ViewPagerLayoutManager) {
                    int dx = ((ViewPagerLayoutManager) rv.getLayoutManager()).getOffsetToCenter();
                    if (dx != 0) {
                        rv.smoothScrollBy(dx, 0);
                    }
                }
            }
        });
    }
}
