/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): the time helpers that chat rows use to label
 * messages.
 */
package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message time labels.
 */
public class DateUtils {

    /**
     * Two message times closer than this share one time label.
     */
    private static final long CLOSE_ENOUGH_MILLIS = 60 * 1000;

    /**
     * A readable label: "14:05" today, "昨天 14:05" yesterday, "3月8日 14:05" earlier this year and
     * "2017年3月8日 14:05" before that.
     */
    public static String getTimestampString(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (isSameDay(now, then)) {
            return time;
        }
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(yesterday, then)) {
            return "昨天 " + time;
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("M月d日 ", Locale.CHINA).format(date) + time;
        }
        return new SimpleDateFormat("yyyy年M月d日 ", Locale.CHINA).format(date) + time;
    }

    /**
     * True when the two times are less than a minute apart.
     */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MILLIS;
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
