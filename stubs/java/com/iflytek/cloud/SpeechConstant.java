/*
 * Stand-in for the iFlytek MSC SDK (not served from a registry): parameter names.
 */
package com.iflytek.cloud;

/**
 * e.g. SpeechUtility.createUtility(context, SpeechConstant.APPID + "=" + appId)
 */
public class SpeechConstant {

    public static final String APPID = "appid";

    private SpeechConstant() {
    }
}
