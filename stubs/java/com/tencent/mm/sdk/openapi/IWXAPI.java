/*
 * Stand-in for the old WeChat SDK (not served from a registry): the app's handle on WeChat.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Made by WXAPIFactory.createWXAPI.
 */
public interface IWXAPI {

    /**
     * Registers the app id with WeChat; requests are sent only after this.
     */
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /**
     * Whether the installed WeChat supports the API.
     */
    boolean isWXAppSupportAPI();

    /**
     * Hands the request to WeChat; false when the app is not registered or the request is invalid.
     */
    boolean sendReq(BaseReq req);
}
