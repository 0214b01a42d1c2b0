/*
 * A NestedScrollView that never scrolls by itself to bring a focused or resized child onto the
 * screen.
 */
package com.galdetor.shoppingguide.page.search0724.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * @desc 子视图获得焦点或改变大小时不自动滚动的 NestedScrollView; 其中的列表按全部内容测量.
 */
public class NoAutoSlideScrollView extends NestedScrollView {

    public NoAutoSlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Zero means no scroll distance, whatever rectangle a child asks to have shown.
        return 0;
    }
}
