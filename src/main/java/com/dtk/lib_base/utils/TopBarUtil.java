/*
 * Prepares a QMUITopBar for a page; with immersive on, the bar gets status-bar padding through
 * ImmersiveHelper.
 */
package com.dtk.lib_base.utils;

import android.app.Activity;

import com.dtk.lib_base.util.ImmersiveHelper;
import com.dtk.lib_view.topbar.QMUITopBar;

/**
 * @desc 页面顶部栏初始化.
 */
public class TopBarUtil {

    private TopBarUtil() {
    }

    public static void init(Activity activity, QMUITopBar topBar, boolean immersive) {
        ImmersiveHelper.setImmersive(activity, topBar, immersive);
    }
}
