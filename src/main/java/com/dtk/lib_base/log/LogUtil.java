/*
 * Thin wrapper over android.util.Log that logs at debug, info and error levels under one fixed
 * tag.
 */
package com.dtk.lib_base.log;

import android.util.Log;

/**
 * @desc 日志工具, 统一使用一个标签.
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    private LogUtil() {
    }

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
