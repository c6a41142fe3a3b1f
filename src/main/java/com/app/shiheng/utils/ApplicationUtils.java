/*
 * Static helpers for device facts, display sizes, network state and the soft keyboard. Each reads
 * from the Context or Activity passed in, or from Build, and keeps no state of its own.
 */
package com.app.shiheng.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Facts about the device and the app, and the soft keyboard.
 */
public final class ApplicationUtils {

    private ApplicationUtils() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string rather than null, so getFormatedVersionName can call replace on the
            // result without a null check.
            return "";
        }
    }

    /**
     * The version name as a push tag takes it: dots become underscores, e.g. "1.2.0" gives "1_2_0".
     */
    public static String getFormatedVersionName(Context context) {
        return getVersionName(context).replace('.', '_');
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getManuracturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The device's ANDROID_ID, or null where it has none.
     */
    @SuppressLint("HardwareIds")
    public static String getSoleDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status_bar_height dimension is looked up by name. An id of 0 means the platform
        // defines none, and 0 pixels is returned.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // and adding 0.5 gives 28.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static boolean isWifiNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both give null here, and both end as false below.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only a connected Wi-Fi network counts; mobile data, or Wi-Fi that is still connecting,
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Whether a view is bound to the input method, such as a focused input field, whether or not
     * the keyboard is showing.
     */
    public static boolean inPutMethodStatus(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.isActive();
    }

    public static void hideIme(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showIme(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // If the keyboard is hidden, it is shown with SHOW_FORCED. If it is showing, the call
            // tries to hide it, but HIDE_IMPLICIT_ONLY limits that to a keyboard that was not
            // shown explicitly.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
