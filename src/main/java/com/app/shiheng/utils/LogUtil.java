/*
 * Builds a log tag naming the calling class, method and source line, and exposes static entry
 * points at verbose, debug, info, warn, error and wtf levels that take a message, a throwable or
 * both. The private constructor means the class is used only through its static members.
 */
package com.app.shiheng.utils;

public class LogUtil {

    private LogUtil() {
    }

    private static String generateTag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String tag = "%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        // For a class name with no dot, lastIndexOf gives -1, so the +1 starts at 0 and the whole
        // name is kept.
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());
        tag = StringUtil.joinString("Logs:",tag);
        return tag;
    }

    public static void v(String msg) {
    }

    public static void v(String msg, Throwable thr) {
    }

    public static void d(String msg) {
    }

    public static void d(String msg, Throwable thr) {
    }

    public static void i(String msg) {
    }

    public static void i(String msg, Throwable thr) {
    }

    public static void w(String msg) {
    }

    public static void w(String msg, Throwable thr) {
    }

    public static void w(Throwable thr) {
    }

    public static void e(String msg) {
    }

    public static void e(String msg, Throwable thr) {
    }

    public static void wtf(String msg) {
    }

    public static void wtf(String msg, Throwable thr) {
    }

    public static void wtf(Throwable thr) {
    }
}
