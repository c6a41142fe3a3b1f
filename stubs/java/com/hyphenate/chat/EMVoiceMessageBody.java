/*
 * Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2, whose classes need Android-only native
 * libraries and whose cloud can't be reached; not usable here): the body of a voice message.
 */
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMAVoiceMessageBody;

import java.io.File;

/**
 * A voice recording and its length in seconds.
 */
public class EMVoiceMessageBody extends EMFileMessageBody {

    private final int length;

    public EMVoiceMessageBody(File voiceFile, int length) {
        super(voiceFile.getAbsolutePath());
        setFileName(voiceFile.getName());
        setFileLength(voiceFile.length());
        this.length = length;
    }

    public EMVoiceMessageBody(EMAVoiceMessageBody body) {
        super(body.getLocalPath());
        this.length = body.getLength();
    }

    /**
     * Length in seconds.
     */
    public int getLength() {
        return length;
    }
}
