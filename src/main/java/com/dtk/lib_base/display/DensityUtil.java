/*
 * Converts dp values to pixels using the display density.
 */
package com.dtk.lib_base.display;

import android.content.Context;

/**
 * @desc dp与像素换算.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds the result: 3 dp at density 1.5 gives 4.5 + 0.5,
        // which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
