/*
 * Treats null, empty and whitespace-only text as empty.
 */
package com.dtk.lib_base.util;

/**
 * @desc 字符串工具.
 */
public class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
