// Stand-in for flexbox-layout (com.google.android.flexbox) over the support RecyclerView, written for this
// project: the served flexbox is AndroidX-only. Only the members the app uses.
package com.google.android.flexbox;

public @interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
}
