/*
 * Stand-in for the Huawei push agent (not served from a registry): the TRS (push server address)
 * query that the stray decompiled com/huawei/android/pushagent/b/b/b.java runs on its thread. Only
 * what that file uses.
 */
package com.huawei.android.pushagent.b.b;

import android.content.Context;

import com.huawei.android.pushagent.a.e;

/**
 * A query for the push server address of this device.
 */
class a {

    /**
     * The context the query runs in.
     */
    final Context d;
    /**
     * The answer, once one was accepted.
     */
    private e result;

    a(Context context) {
        this.d = context;
    }

    /**
     * Describes the query, for the log.
     */
    String a() {
        return "trs query for " + d.getPackageName();
    }

    /**
     * The query's parameter: the package asking.
     */
    String b() {
        return d.getPackageName();
    }

    /**
     * Keeps a valid answer (named as the decompiled caller names it).
     */
    static void access$7200(a query, e answer) {
        query.result = answer;
    }
}
