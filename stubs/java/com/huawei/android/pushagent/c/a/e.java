/*
 * Stand-in for the Huawei push agent (not served from a registry): its log, as used by the stray
 * decompiled com/huawei/android/pushagent/b/b/b.java; writes to android.util.Log.
 */
package com.huawei.android.pushagent.c.a;

import android.util.Log;

/**
 * Log calls.
 */
public class e {

    private e() {
    }

    /**
     * Logs an error.
     */
    public static void b(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Logs an error with its exception.
     */
    public static void c(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
