/*
 * Stand-in for the Huawei push agent (not served from a registry): a TRS answer (push server
 * address), as used by the stray decompiled com/huawei/android/pushagent/b/b/b.java.
 */
package com.huawei.android.pushagent.a;

import android.content.Context;

/**
 * A push server address answer; one made from a context alone holds no address.
 */
public class e {

    public e(Context context) {
    }

    /**
     * Whether the answer holds a server address.
     */
    public boolean V() {
        return false;
    }
}
