/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): the low-level data of a voice message body.
 */
package com.hyphenate.chat.adapter.message;

/**
 * Voice attachment data: local path and length in seconds. Wrapped by EMVoiceMessageBody.
 */
public class EMAVoiceMessageBody extends EMAFileMessageBody {

    private final int length;

    public EMAVoiceMessageBody(String localPath, int length) {
        super(localPath);
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
