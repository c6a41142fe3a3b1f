package com.talriren.chat.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts of the chat module.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Shows a short toast. Chat SDK callbacks may run off the main thread, so the toast is then
     * posted to it.
     */
    public static void show(Context context, final String text) {
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
