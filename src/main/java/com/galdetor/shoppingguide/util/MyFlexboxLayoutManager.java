/*
 * A flex-wrapping RecyclerView layout manager that adds nothing beyond the context constructor.
 */
package com.galdetor.shoppingguide.util;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * @desc 评价关键词用的流式布局.
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }
}
