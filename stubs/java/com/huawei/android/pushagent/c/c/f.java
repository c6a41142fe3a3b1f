/*
 * Stand-in for the Huawei push agent (not served from a registry): the TRS request, as used by the
 * stray decompiled com/huawei/android/pushagent/b/b/b.java. No Huawei push server is reached.
 */
package com.huawei.android.pushagent.c.c;

import android.content.Context;

import com.huawei.android.pushagent.a.e;

/**
 * Asks for the push server address.
 */
public class f {

    private f() {
    }

    /**
     * The answer for the query, or null: there is no Huawei push server to ask.
     */
    public static e a(Context context, String query) {
        return null;
    }
}
