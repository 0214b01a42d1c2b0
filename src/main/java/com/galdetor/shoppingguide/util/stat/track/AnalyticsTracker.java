/*
 * Records page visits by writing the page name to the log, and the context is not used.
 */
package com.galdetor.shoppingguide.util.stat.track;

import android.content.Context;

import com.dtk.lib_base.log.LogUtil;

/**
 * @desc 页面访问统计: 没有统计服务, 记录到日志.
 */
public class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void trackPage(Context context, String pageName) {
        LogUtil.log("page: " + pageName);
    }
}
