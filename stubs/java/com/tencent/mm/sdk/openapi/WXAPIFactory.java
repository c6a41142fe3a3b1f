/*
 * Stand-in for the old WeChat SDK (not served from a registry): stands in for the WeChat app as
 * well. It counts as installed and supporting the API, and takes every valid request of a
 * registered app (logged under the tag "WXAPI", a web page message with its scene, URL, title and
 * description); nothing leaves the device.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

/**
 * Makes IWXAPI handles.
 */
public class WXAPIFactory {

    private WXAPIFactory() {
    }

    /**
     * A handle for appId (null until registerApp); checkSignature is not checked here.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(appId);
    }

    private static final class StandInWXAPI implements IWXAPI {

        private final String appId;
        private String registeredAppId;

        StandInWXAPI(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (appId == null || appId.isEmpty() || (this.appId != null && !this.appId.equals(appId))) {
                return false;
            }
            registeredAppId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (registeredAppId == null || req == null || !req.checkArgs()) {
                return false;
            }
            Log.i("WXAPI", "app " + registeredAppId + " sent " + req.getClass().getSimpleName()
                    + " transaction " + req.transaction + (req instanceof SendMessageToWX.Req ? describe((SendMessageToWX.Req) req) : ""));
            return true;
        }

        /** What WeChat would show of a message: its scene, the web page's URL, title and description. */
        private static String describe(SendMessageToWX.Req req) {
            WXMediaMessage message = req.message;
            String url = message.mediaObject instanceof WXWebpageObject ? ((WXWebpageObject) message.mediaObject).webpageUrl : null;
            return " scene " + req.scene + " url " + url + " title " + message.title + " description " + message.description;
        }
    }
}
