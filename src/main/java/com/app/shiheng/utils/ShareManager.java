/*
 * Shares a web page link to WeChat, either to a chat or to the timeline, through the WeChat SDK.
 * One process-wide ShareManager keeps the Context. getWXAPI creates and registers the IWXAPI on
 * first use. shareFriends and the install check both go through getWXAPI, so registration always
 * happens before any request is sent.
 */
package com.app.shiheng.utils;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareManager {

    private IWXAPI api;
    /**
     * Process-wide instance created lazily by getInstance; it keeps the context passed on that
     * first call.
     */
    private static ShareManager mManager;
    private Context context;

    public ShareManager(Context mContext) {
        this.context = mContext;
    }

    /**
     * After the first call the context argument is ignored and the existing instance is returned.
     */
    public static ShareManager getInstance(Context context) {
        if (mManager == null) {
            synchronized (ShareManager.class) {
                if (mManager == null) {
                    mManager = new ShareManager(context);
                }
            }
        }
        return mManager;
    }

    /**
     * 注册到微信
     */
    public IWXAPI getWXAPI() {
        // Created once and registered with the same app id before it is handed out, so sendReq
        // always runs on a registered API.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
            api.registerApp("YOUR_WX_APP_ID");
        }
        return api;
    }

    /**
     * 判断微信版本支持API
     */
    public boolean iSWXAppInstalledAndSupported() {
        return getWXAPI().isWXAppInstalled() && getWXAPI().isWXAppSupportAPI();
    }


    public void shareFriends(String title, String description, String imgUrl, byte[] thumb, boolean flarFlag) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The imgUrl argument becomes the link of the shared page.
        webpage.webpageUrl = imgUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // flarFlag true sends to the timeline scene; false sends to a single chat session.
        req.scene = flarFlag ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        getWXAPI().sendReq(req);
    }


    private String buildTransaction(final String type) {
        // Makes the request id unique per millisecond, e.g. "webpage" followed by the current
        // millis such as "webpage123456"; a null type gives the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
