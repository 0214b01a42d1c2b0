/*
 * A ProgressBar subclass that adds nothing: both constructors go straight to ProgressBar, so it
 * behaves exactly like its parent.
 */
package com.galdetor.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * @desc 加载框里的进度条.
 */
public class RoundProgressBarWidthNumber extends ProgressBar {

    public RoundProgressBarWidthNumber(Context context) {
        super(context);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
