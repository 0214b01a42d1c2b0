/*
 * Exposes one fixed app setting: useAlternatePlaceholder ignores its context and always returns
 * the compile-time constant false.
 */
package com.dtk.lib_base.config;

import android.content.Context;

/**
 * @desc 应用设置.
 */
public class AppConfig {

    /**
     * 是否使用另一套图片占位图; 没有地方修改它.
     */
    private static final boolean USE_ALTERNATE_PLACEHOLDER = false;

    private AppConfig() {
    }

    public static boolean useAlternatePlaceholder(Context context) {
        return USE_ALTERNATE_PLACEHOLDER;
    }
}
