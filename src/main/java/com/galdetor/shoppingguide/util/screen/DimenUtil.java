/*
 * Converts dp to pixels and reads the screen width and status bar height, all from the
 * application's resources.
 */
package com.galdetor.shoppingguide.util.screen;

import android.content.res.Resources;

import com.galdetor.shoppingguide.GuideApplication;

/**
 * @desc 尺寸换算与屏幕尺寸.
 */
public class DimenUtil {

    /**
     * 页面标题栏高度(不含状态栏)
     */
    private static final double TITLE_BAR_HEIGHT_DP = 48;

    private DimenUtil() {
    }

    private static Resources resources() {
        return GuideApplication.getContext().getResources();
    }

    public static int dp2px(double dp) {
        // Adding 0.5 rounds positive values: 10 dp at density 2.75 gives 27.5 + 0.5, which
        // truncates to 28.
        return (int) (dp * resources().getDisplayMetrics().density + 0.5);
    }

    public static int getStatusBarHeight() {
        Resources res = resources();
        // The system status bar dimension is looked up by name. When it is not found, the id is 0
        // and the height is 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 状态栏加标题栏的高度
     */
    public static int getTopBarHeight() {
        return getStatusBarHeight() + dp2px(TITLE_BAR_HEIGHT_DP);
    }

    public static int getScreenWidth() {
        return resources().getDisplayMetrics().widthPixels;
    }
}
