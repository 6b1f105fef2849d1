/*
 * Turns the time since a date into a short Chinese "ago" label, picking the largest unit that fits
 * and flooring the count.
 */
package com.tortero.www.jywx.util;

import java.util.Date;

public class TimeUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /**
     * A month is taken as 30 days and a year as 365, so 400 days gives "1年前".
     */
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    /**
     * How long ago the date was, e.g. "3小时前"; under a minute is "刚刚".
     */
    public static String getTimeFormatText(Date date) {
        // A date in the future gives a negative diff, which passes every test and ends at "刚刚".
        long diff = new Date().getTime() - date.getTime();
        if (diff >= YEAR) {
            return diff / YEAR + "年前";
        } else if (diff >= MONTH) {
            return diff / MONTH + "个月前";
        } else if (diff >= DAY) {
            return diff / DAY + "天前";
        } else if (diff >= HOUR) {
            // Integer division floors: 90 minutes is 5,400,000 ms, giving "1小时前".
            return diff / HOUR + "小时前";
        } else if (diff >= MINUTE) {
            return diff / MINUTE + "分钟前";
        }
        return "刚刚";
    }
}
