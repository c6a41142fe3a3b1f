package com.talriren.chat.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * Message helpers.
 */
public final class EaseCommonUtils {

    private EaseCommonUtils() {
    }

    /**
     * A one-line digest of the message: a text message's text, "[图片]" for an image, "[语音]" for
     * a voice message.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                return body == null || body.getMessage() == null ? "" : body.getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            default:
                return "";
        }
    }
}
