/*
 * Stand-in for the com.talriren.log library (not served from a registry): the static logging
 * calls the app makes, written to android.util.Log under one tag.
 */
package com.talriren.log;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Static log helpers over android.util.Log.
 */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /**
     * Logs any object (a message, a list, a bean) by its toString().
     */
    public static void e(Object object) {
        Log.e(TAG, String.valueOf(object));
    }

    /**
     * Logs the throwable with its stack trace.
     */
    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    /**
     * Returns the JSON text indented for reading; text that is not JSON comes back unchanged.
     */
    public static String fJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
                    .toJson(new JsonParser().parse(json));
        } catch (JsonParseException e) {
            return json;
        }
    }
}
