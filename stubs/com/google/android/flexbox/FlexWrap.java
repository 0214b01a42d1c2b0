/*
 * Stand-in for flexbox-layout (com.google.android.flexbox): only an AndroidX build is served, and
 * this app uses the support library. Only the members this app calls, written from its callers.
 */
package com.google.android.flexbox;

public interface FlexWrap {

    int NOWRAP = 0;
    int WRAP = 1;
}
