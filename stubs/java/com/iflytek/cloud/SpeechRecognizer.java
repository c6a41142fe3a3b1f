/*
 * Stand-in for the iFlytek MSC SDK (not served from a registry): a recognizer that hears nothing.
 * A session ends with, as the recognised text, the value of the system property
 * "iflytek.recognized.text" (as iFlytek dictation JSON, ws[].cw[].w), or without it with the error
 * 10118 "您好像没有说话哦".
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Events go to the RecognizerListener on the main thread, after startListening has returned.
 */
public class SpeechRecognizer {

    /**
     * The system property holding the text a session recognises.
     */
    private static final String PROPERTY_RECOGNIZED_TEXT = "iflytek.recognized.text";

    private static final int ERROR_NO_SPEECH = 10118;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Tags the posted events of the running session, so cancel removes only those.
     */
    private final Object session = new Object();
    private boolean listening;

    private SpeechRecognizer() {
    }

    /**
     * A new recognizer; the listener (may be null) is told 0 (ready) on the main thread.
     */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    /**
     * Accepts a session parameter; as nothing is heard, none changes what a session returns.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    /**
     * Starts a session, ending one still running without events.
     *
     * @return 0
     */
    public int startListening(final RecognizerListener listener) {
        cancel();
        listening = true;
        final String text = System.getProperty(PROPERTY_RECOGNIZED_TEXT);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
                listener.onVolumeChanged(0, new byte[0]);
            }
        }, session, SystemClock.uptimeMillis());
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                listening = false;
                if (text == null || text.isEmpty()) {
                    listener.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦"));
                    return;
                }
                listener.onEndOfSpeech();
                listener.onResult(new RecognizerResult(toResultJson(text)), true);
            }
        }, session, SystemClock.uptimeMillis());
        return 0;
    }

    public boolean isListening() {
        return listening;
    }

    /**
     * Ends the session without further events.
     */
    public void cancel() {
        handler.removeCallbacksAndMessages(session);
        listening = false;
    }

    /**
     * Ends the session; the recognizer is not used afterwards.
     */
    public boolean destroy() {
        cancel();
        return true;
    }

    /**
     * One segment with one candidate word: {"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":text}]}]}.
     */
    private static String toResultJson(String text) {
        JsonObject word = new JsonObject();
        word.addProperty("sc", 0);
        word.addProperty("w", text);
        JsonArray cw = new JsonArray();
        cw.add(word);
        JsonObject segment = new JsonObject();
        segment.addProperty("bg", 0);
        segment.add("cw", cw);
        JsonArray ws = new JsonArray();
        ws.add(segment);
        JsonObject result = new JsonObject();
        result.addProperty("sn", 1);
        result.addProperty("ls", true);
        result.addProperty("bg", 0);
        result.addProperty("ed", 0);
        result.add("ws", ws);
        return result.toString();
    }
}
