/*
 * Stand-in for the old WeChat SDK (not served from a registry): a web page shared to WeChat.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * The page's URL, at most 10 KB.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    private static final int MAX_URL_LENGTH = 10 * 1024;

    public String webpageUrl;

    @Override
    public boolean checkArgs() {
        return webpageUrl != null && !webpageUrl.isEmpty() && webpageUrl.length() <= MAX_URL_LENGTH;
    }
}
