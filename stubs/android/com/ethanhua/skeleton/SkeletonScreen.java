// Stand-in for Skeleton (com.ethanhua.skeleton), written for this project: the library is not served here.
// Only the members the app uses.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
