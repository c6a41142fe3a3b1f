/*
 * Stand-in for the iFlytek MSC SDK (not served from a registry): the events of one recognition
 * session.
 */
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Called on the main thread, in the order onBeginOfSpeech, onVolumeChanged, onEndOfSpeech, then
 * onResult (isLast true ends the session) or onError.
 */
public interface RecognizerListener {

    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
