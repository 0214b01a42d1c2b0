/*
 * Fades in a title bar background as the page scrolls, reaching full opacity after FADE_DP of
 * scrolling.
 */
package com.galdetor.shoppingguide.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dtk.lib_base.display.DensityUtil;

/**
 * @desc 页面滚动时标题栏背景渐显: 滚动 FADE_DP 后完全不透明.
 */
public class ScrollViewUtil {

    private static final int FADE_DP = 120;

    private ScrollViewUtil() {
    }

    public static void handleScrollChanged(Context context, int t, int oldt, View view) {
        Drawable background = view == null ? null : view.getBackground();
        if (background == null || t == oldt) {
            return;
        }
        // Example: if dp2px gives 360 px, then t=180 gives 0.5 and alpha 127. Negative t gives 0,
        // and t of 360 or more gives 255.
        float fraction = Math.min(1f, Math.max(0, t) / (float) DensityUtil.dp2px(context, FADE_DP));
        // mutate keeps the alpha change off other views that share the same drawable state.
        background.mutate().setAlpha((int) (fraction * 255));
    }
}
