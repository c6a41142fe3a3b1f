/*
 * Formats and parses dates for display, with relative Chinese labels for message times.
 * getMsgListTime gives minutes, hours or days ago. getMsgTime chooses among time of day,
 * yesterday, a weekday name or a full date by comparing calendar fields of now and the message.
 * The remaining methods wrap SimpleDateFormat and build a new formatter on every call, so no
 * instance is shared between threads; the pattern constants can be passed as their format
 * argument.
 */
package com.app.shiheng.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Milliseconds in one minute, the divisor that turns a time difference into whole minutes.
     */
    public static final long SENCODE = 60000;

    public final static String DOT_YMD_HMS = "yyyy.MM.dd HH:mm:ss";
    public final static String ZH_YMD_HMS = "yyyy年MM月dd日 HH:mm:ss";
    public final static String DASH_YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    public final static String DASH_YMD = "yyyy-MM-dd";
    public final static String BIAS_YMD = "yyyy/MM/dd";
    public final static String ZH_YMD = "yyyy年MM月dd日";
    /**
     * Same pattern as BIAS_YMD.
     */
    public final static String BIAS_YYMMDD = "yyyy/MM/dd";

    public final static String ZH_YM = "yyyy年MM月";
    public final static String M = "MM";
    public final static String DASH_MD = "MM-dd";
    public final static String DASH_YM = "yyyy-MM";
    public final static String DASH_YMD_HM = "yyyy-MM-dd HH:mm";
    public final static String DASH_MD_HM = "MM-dd HH:mm";
    public final static String DOT_MD = "MM.dd";
    public final static String ZH_MD = "MM月dd日";
    public final static String DASH_HM = "HH:mm";
    public final static String DOT_YM = "yyyy.MM";
    public final static String DOT_YMD_HM = "yyyy.MM.dd HH:mm";
    public final static String DASH_HMS = "HH:mm:ss";
    public final static String DOT_YMD = "yyyy.MM.dd";


    public static String getMsgListTime(long ms) {
        if (ms <= 0)
            return "";

        String msgTime = "";
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date(System.currentTimeMillis()));
        int interval = 0;
        Calendar msgCalendar = Calendar.getInstance();
        msgCalendar.setTimeInMillis(ms);
        // Whole minutes elapsed, truncated: 150 minutes gives 2 hours ago (150 / 60 = 2), and 1500
        // minutes is 25 hours, so it falls to days as 1500 / 1440 = 1. A timestamp in the future
        // gives a negative interval and takes the first branch.
        interval = (int) ((nowCalendar.getTimeInMillis() - ms) / SENCODE);

        if (interval < 60) {
            // Under a minute shows as 1 minute ago rather than 0.
            if (interval == 0) interval = 1;
            msgTime = interval + "分钟前";
        } else if (interval / 60 < 24) {
            msgTime = (interval / 60) + "小时前";
        } else {
            msgTime = (interval / (60 * 24)) + "天前";
        }

        return msgTime;
    }

    public static String getMsgTime(long ms, int fullshow) {
        if (ms <= 0)
            return "";
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date(System.currentTimeMillis()));

        Calendar msgCalendar = Calendar.getInstance();
        msgCalendar.setTimeInMillis(ms);

        boolean isTheYear = false;
        int dayDiff = 0;
        String hourMin = "";

        // Only messages from the current calendar year get relative labels; anything else falls
        // through to yyyy/MM/dd.
        isTheYear = (msgCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR));
        if (isTheYear) {

            // Difference by day of year, not by 24-hour periods: 23:59 yesterday and 00:01 today
            // give dayDiff 1 though only two minutes apart.
            dayDiff = nowCalendar.get(Calendar.DAY_OF_YEAR) - msgCalendar.get(Calendar.DAY_OF_YEAR);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            hourMin = sdf.format(ms);

            // fullshow 0 gives the short form; any other value appends HH:mm.
            if (dayDiff == 0) {
                if (fullshow == 0)
                    return hourMin;
                else
                    return "今天 " + hourMin;
            } else if (dayDiff == 1) {
                if (fullshow == 0)
                    return "昨天";
                else
                    return "昨天 " + hourMin;
            } else if (dayDiff <= 7) {
                // Within seven days the weekday name is used only when both dates fall in the same
                // week of the month, as counted by the default Calendar's first day of week, so a
                // date three days back in a different week shows as yyyy/MM/dd.
                if (msgCalendar.get(Calendar.WEEK_OF_MONTH) == nowCalendar.get(Calendar.WEEK_OF_MONTH)) {
                    switch (msgCalendar.get(Calendar.DAY_OF_WEEK)) {
                        case Calendar.SUNDAY:
                            if (fullshow == 0)
                                return "星期天";
                            else
                                return "星期天 " + hourMin;
                        case Calendar.MONDAY:
                            if (fullshow == 0)
                                return "星期一";
                            else
                                return "星期一 " + hourMin;
                        case Calendar.TUESDAY:
                            if (fullshow == 0)
                                return "星期二";
                            else
                                return "星期二 " + hourMin;
                        case Calendar.WEDNESDAY:
                            if (fullshow == 0)
                                return "星期三";
                            else
                                return "星期三 " + hourMin;
                        case Calendar.THURSDAY:
                            if (fullshow == 0)
                                return "星期四";
                            else
                                return "星期四 " + hourMin;
                        case Calendar.FRIDAY:
                            if (fullshow == 0)
                                return "星期五";
                            else
                                return "星期五 " + hourMin;
                        case Calendar.SATURDAY:
                            if (fullshow == 0)
                                return "星期六";
                            else
                                return "星期六 " + hourMin;
                        default:
                            if (fullshow == 0)
                                return "本周";
                            else
                                return "本周 " + hourMin;
                    }
                }
            }
        }
        // Other years, gaps over seven days and earlier days in another week all end here, in the
        // same yyyy/MM/dd form whatever fullshow is.
        if (fullshow == 0)
            return new SimpleDateFormat(BIAS_YMD).format(ms);
        else
            return new SimpleDateFormat(BIAS_YMD).format(ms);
    }


    public static String formarDataByLong(String format, Long dateformate) {
        // A time of 0 gives an empty string instead of formatting the epoch.
        if (dateformate == 0)
            return "";
        Date date = new Date(dateformate);
        SimpleDateFormat sformat = new SimpleDateFormat(format);
        return sformat.format(date);
    }

    public static String getTime(Date user_time) {
        String re_StrTime = null;
        if (user_time == null) {
            return null;
        }

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        re_StrTime = sdf1.format(user_time);
        return re_StrTime;

    }

    public static String getYMTime(Date user_time) {
        String re_StrTime = null;
        if (user_time == null) {
            return null;
        }

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
        re_StrTime = sdf1.format(user_time);
        return re_StrTime;

    }

    public static Date getDate(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // Null or empty input returns null without parsing. SimpleDateFormat is lenient by
            // default, so 2020-13-01 rolls over to January 2021, and text after a valid date is
            // ignored; an unparseable start is caught and gives null.
            if (StringUtil.isNotEmpty(dateStr)) {
                date = format.parse(dateStr);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date getYmDate(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            // Parses year and month only; the result is the first day of that month at midnight in
            // the default time zone.
            if (StringUtil.isNotEmpty(dateStr)) {
                date = format.parse(dateStr);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Behaves like formarDataByLong: 0 gives an empty string, and any other value is formatted
     * with the given pattern.
     */
    public static String formarTime(String format, Long dateformate) {
        if (dateformate == 0)
            return "";
        Date date = new Date(dateformate);
        SimpleDateFormat sformat = new SimpleDateFormat(format);
        return sformat.format(date);
    }
}
