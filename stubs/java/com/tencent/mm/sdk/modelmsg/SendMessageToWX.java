/*
 * Stand-in for the old WeChat SDK (not served from a registry): sending a message to WeChat.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Holds the request type.
 */
public class SendMessageToWX {

    private SendMessageToWX() {
    }

    /**
     * A message for a chat (WXSceneSession) or the moments timeline (WXSceneTimeline).
     */
    public static class Req extends BaseReq {

        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public boolean checkArgs() {
            return message != null && message.checkArgs()
                    && (scene == WXSceneSession || scene == WXSceneTimeline);
        }
    }
}
