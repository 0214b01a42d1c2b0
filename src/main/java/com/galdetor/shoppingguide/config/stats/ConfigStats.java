/*
 * Keeps the current ad position in one static field shared by all callers.
 */
package com.galdetor.shoppingguide.config.stats;

/**
 * @desc 统计用的当前广告位, "-1" 表示无.
 */
public class ConfigStats {

    private static String adPosition = "-1";

    private ConfigStats() {
    }

    public static void setAdPosition(String position) {
        adPosition = position;
    }
}
