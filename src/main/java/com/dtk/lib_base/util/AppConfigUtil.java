/*
 * Reads the app title, whether the login tip is on, and its display mode from resources, looking
 * each value up again on every call.
 */
package com.dtk.lib_base.util;

import android.content.Context;

import com.dataoke.shoppingguide.app1273424.R;

/**
 * @desc 应用配置: 标题与登录提示, 取自资源 config_base.xml.
 */
public class AppConfigUtil {

    private AppConfigUtil() {
    }

    public static String getAppTitle(Context context) {
        return context.getString(R.string.app_name);
    }

    public static boolean isLoginTipEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.login_tip_enabled);
    }

    /**
     * 1: 始终显示登录提示
     */
    public static int getLoginTipMode(Context context) {
        return context.getResources().getInteger(R.integer.login_tip_mode);
    }
}
