// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), written for this project: the library is not
// served here. Only the members the app uses.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
