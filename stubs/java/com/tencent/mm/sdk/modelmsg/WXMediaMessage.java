/*
 * Stand-in for the old WeChat SDK (not served from a registry): a message shared to WeChat.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * A title, a description and a thumbnail around one media object.
 */
public class WXMediaMessage {

    private static final int MAX_TITLE_LENGTH = 512;
    private static final int MAX_DESCRIPTION_LENGTH = 1024;
    private static final int MAX_THUMB_LENGTH = 32 * 1024;

    public String title;
    public String description;
    /**
     * JPEG or PNG bytes, at most 32 KB.
     */
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /**
     * Title at most 512 characters, description 1024, thumbnail 32 KB, and a valid media object.
     */
    final boolean checkArgs() {
        if (title != null && title.length() > MAX_TITLE_LENGTH) {
            return false;
        }
        if (description != null && description.length() > MAX_DESCRIPTION_LENGTH) {
            return false;
        }
        if (thumbData != null && thumbData.length > MAX_THUMB_LENGTH) {
            return false;
        }
        return mediaObject != null && mediaObject.checkArgs();
    }

    /**
     * The shared content of a message.
     */
    public interface IMediaObject {
        boolean checkArgs();
    }
}
