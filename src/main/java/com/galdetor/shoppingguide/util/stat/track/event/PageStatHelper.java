/*
 * Joins page names into slash-separated paths, logs events as one line, and adds a JumpBean's type
 * and value to event properties.
 */
package com.galdetor.shoppingguide.util.stat.track.event;

import android.content.Context;
import android.text.TextUtils;

import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.log.LogUtil;

import java.util.Properties;

/**
 * @desc 行为统计: 拼接页面路径, 事件记录到日志(没有统计服务).
 */
public class PageStatHelper {

    private PageStatHelper() {
    }

    /**
     * 页面路径 parent/name; isRoot 或 parent 为空时只有 name
     */
    public static String buildPageName(boolean isRoot, String parent, String name) {
        if (isRoot || TextUtils.isEmpty(parent)) {
            return name;
        }
        // Example: parent "home" with name "banner" gives "home/banner".
        return parent + "/" + name;
    }

    public static void track(Context context, String eventType, String label, String pagePath,
                             String target, Properties properties) {
        LogUtil.log("event: " + eventType + " " + label + " @" + pagePath + " -> " + target + " " + properties);
    }

    public static Properties buildProperties(Properties properties, JumpBean jumpBean) {
        // String.valueOf turns a null value into "null", since Properties rejects null values. The
        // given Properties object is modified and returned.
        properties.put("jump_type", String.valueOf(jumpBean.getJump_type()));
        properties.put("jump_value", String.valueOf(jumpBean.getJump_value()));
        return properties;
    }
}
