/*
 * Stand-in for Skeleton's screen interface (com.ethanhua:skeleton), which no registry here
 * serves: the members the app calls only.
 */
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void hide();
}
