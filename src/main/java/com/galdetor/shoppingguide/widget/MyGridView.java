/*
 * A GridView that measures itself tall enough for every row and ignores the height its parent
 * offers.
 */
package com.galdetor.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @desc 量出全部行高的 GridView, 用在滚动视图里.
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's 30 size bits, and
        // AT_MOST with that size makes the grid measure every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
