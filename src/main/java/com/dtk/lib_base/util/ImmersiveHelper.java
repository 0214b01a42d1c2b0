/*
 * Lets an activity draw under a transparent status bar, and pushes a title bar down by the status
 * bar height so its content stays clear of the bar.
 */
package com.dtk.lib_base.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.galdetor.shoppingguide.util.screen.DimenUtil;

/**
 * @desc 沉浸式状态栏: 内容延伸到透明状态栏下, 标题栏让出状态栏高度.
 */
public class ImmersiveHelper {

    private ImmersiveHelper() {
    }

    public static void setImmersive(Activity activity, View titleBar, boolean immersive) {
        // Does nothing when immersive is off or below Lollipop, where setStatusBarColor is not
        // available.
        if (!immersive || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (titleBar != null) {
            // Adds to the existing top padding, so calling this twice on the same bar shifts it
            // down twice.
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + DimenUtil.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
