/*
 * Shows toasts through one shared Toast, so a new message replaces the text of the current toast
 * instead of queueing another. init must run first, because every show call uses the stored
 * context. Only the application context is kept. cancelToast hides and drops the shared toast, and
 * the next show creates a new one.
 */
package com.app.shiheng.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 对Toast的简单封装
 */
public class ToastUtil {

    /**
     * The application context does not depend on any activity's lifetime.
     */
    private static Context sContext;
    private static Toast sToast;

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        sContext = context.getApplicationContext();
    }

    public static void showToast(String msg) {
        // Duration and gravity are fixed when the shared toast is created; later calls only change
        // its text, so showToastLong after showToast stays short until cancelToast clears it.
        if (sToast == null) {
            sToast = Toast.makeText(sContext, msg, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(msg);
        }
        sToast.show();
    }

    public static void showToast(int resId) {
        if (sToast == null) {
            sToast = Toast.makeText(sContext, resId, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(resId);
        }
        sToast.show();
    }

    public static void showToastLong(String msg) {
        if (sToast == null) {
            sToast = Toast.makeText(sContext, msg, Toast.LENGTH_LONG);
        } else {
            sToast.setText(msg);
        }
        sToast.show();
    }

    public static void showToastLong(int resId) {
        if (sToast == null) {
            sToast = Toast.makeText(sContext, resId, Toast.LENGTH_LONG);
        } else {
            sToast.setText(resId);
        }
        sToast.show();
    }

    public static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
            // Cleared so the next show call creates a new Toast with its own duration and gravity.
            sToast = null;
        }
    }

    /**
     * 居中显示
     */
    public static void showToastLongCenter(String msg) {
        if (sToast == null) {
            sToast = Toast.makeText(sContext, msg, Toast.LENGTH_LONG);
            // Centring applies only when this call creates the toast; an existing toast keeps its
            // position.
            sToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            sToast.setText(msg);
        }
        sToast.show();
    }
}
