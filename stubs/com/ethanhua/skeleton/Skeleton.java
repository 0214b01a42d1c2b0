/*
 * Stand-in for Skeleton (com.ethanhua.skeleton), which no registry here serves: only the members
 * this app calls, written from its callers.
 */
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {

    private Skeleton() {
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
