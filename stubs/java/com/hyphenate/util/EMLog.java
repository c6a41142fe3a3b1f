/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): the SDK's log helper, written to android.util.Log.
 */
package com.hyphenate.util;

import android.util.Log;

/**
 * Log helper over android.util.Log.
 */
public class EMLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
