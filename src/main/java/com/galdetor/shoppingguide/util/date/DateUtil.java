/*
 * Reads the calendar month and day of month for an epoch-millisecond time in the device's default
 * time zone.
 */
package com.galdetor.shoppingguide.util.date;

import java.util.Calendar;

/**
 * @desc 日期工具.
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * @return 1-12
     */
    public static int getMonth(long timeMillis) {
        // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
        return calendar(timeMillis).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long timeMillis) {
        return calendar(timeMillis).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }
}
