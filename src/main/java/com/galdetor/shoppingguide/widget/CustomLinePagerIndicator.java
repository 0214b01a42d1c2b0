/*
 * A TabLineIndicator whose line color is set at construction from the app's
 * color_home_pick_ddq_ani_bac resource.
 */
package com.galdetor.shoppingguide.widget;

import android.content.Context;

import com.dataoke.shoppingguide.app1273424.R;

/**
 * @desc 好物页的标签指示线: TabLineIndicator, 用好物页的颜色.
 */
public class CustomLinePagerIndicator extends TabLineIndicator {

    public CustomLinePagerIndicator(Context context) {
        super(context);
        setLineColor(context.getResources().getColor(R.color.color_home_pick_ddq_ani_bac));
    }
}
