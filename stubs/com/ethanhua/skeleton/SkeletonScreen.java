/*
 * Stand-in for Skeleton (com.ethanhua.skeleton), which no registry here serves: only the members
 * this app calls, written from its callers.
 */
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
