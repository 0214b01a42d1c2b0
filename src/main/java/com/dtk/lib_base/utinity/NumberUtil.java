/*
 * Parses price text leniently and prints it without trailing zeros.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;

/**
 * @desc 价格文本的解析与格式化.
 */
public class NumberUtil {

    private NumberUtil() {
    }

    /**
     * 空或非数字的文本按 0 处理
     */
    public static double toDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 去掉小数末尾的 0, 例如 "12.50" 为 "12.5", "12.00" 为 "12"
     */
    public static String formatPrice(String price) {
        // BigDecimal.valueOf goes through the double's string form: "100" becomes 100.0,
        // stripTrailingZeros gives 1E+2, and toPlainString turns that back into "100".
        return BigDecimal.valueOf(toDouble(price)).stripTrailingZeros().toPlainString();
    }
}
