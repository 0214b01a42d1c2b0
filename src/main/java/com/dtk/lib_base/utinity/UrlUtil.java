/*
 * Normalizes image addresses: protocol-relative ones get https, and relative ones get a prefix
 * supplied by the caller.
 */
package com.dtk.lib_base.utinity;

import android.text.TextUtils;

/**
 * @desc 图片地址处理.
 */
public class UrlUtil {

    private UrlUtil() {
    }

    /**
     * @desc 补全协议相对地址("//host/x" 变为 "https://host/x"); null 仍为 null, 对结果再调用不变.
     */
    public static String convertUrl(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        return trimmed.startsWith("//") ? "https:" + trimmed : trimmed;
    }

    /**
     * @desc 相对地址接在前缀后面; 地址为空或已是完整地址时原样返回.
     */
    public static String buildUrl(String prefix, String url) {
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(url) || url.contains("://") || url.startsWith("//")) {
            return url;
        }
        // Joins the two with no separator, so the prefix needs a trailing slash whenever the path
        // does not start with one.
        return prefix + url;
    }
}
