// Stand-in for Skeleton (com.ethanhua.skeleton), written for this project: the library is not served here.
// Only the members the app uses.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
