/*
 * Stand-in for Skeleton's entry point (com.ethanhua:skeleton), which no registry here serves:
 * the members the app calls only.
 */
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
