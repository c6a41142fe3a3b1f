/*
 * Stand-in for the iFlytek MSC SDK (not served from a registry): the SDK set-up. No speech service
 * is reached, so the parameters (e.g. "appid=...") are not used.
 */
package com.iflytek.cloud;

import android.content.Context;

/**
 * Created once; later calls return the same instance.
 */
public class SpeechUtility {

    private static SpeechUtility sInstance;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sInstance == null) {
            sInstance = new SpeechUtility();
        }
        return sInstance;
    }
}
