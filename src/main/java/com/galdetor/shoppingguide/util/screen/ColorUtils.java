/*
 * Turns color strings into color ints with a transparent fallback, and wraps an int as a
 * single-color state list.
 */
package com.galdetor.shoppingguide.util.screen;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

/**
 * @desc 颜色解析.
 */
public class ColorUtils {

    private ColorUtils() {
    }

    /**
     * 空或无法解析的颜色按透明处理
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            // Surrounding spaces are trimmed first, so " #FF0000 " parses as red.
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    public static ColorStateList toColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
