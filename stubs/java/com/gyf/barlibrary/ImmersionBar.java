/*
 * Stand-in for ImmersionBar (not served from a registry): colours an activity's status and
 * navigation bars and lets the content draw behind them.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.FloatRange;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * e.g. ImmersionBar.with(activity).transparentBar().barAlpha(0.3f).init(); destroy() in onDestroy.
 */
public class ImmersionBar {

    private Activity activity;
    private int statusBarColor;
    private int navigationBarColor;
    private boolean transparent;
    private float barAlpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarColor = window.getStatusBarColor();
            navigationBarColor = window.getNavigationBarColor();
        } else {
            statusBarColor = Color.BLACK;
            navigationBarColor = Color.BLACK;
        }
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * Both bars transparent, with the content laid out behind them.
     */
    public ImmersionBar transparentBar() {
        transparent = true;
        statusBarColor = Color.TRANSPARENT;
        navigationBarColor = Color.TRANSPARENT;
        return this;
    }

    /**
     * How far both bars are darkened towards black: 0 keeps their colour, 1 makes them black.
     */
    public ImmersionBar barAlpha(@FloatRange(from = 0f, to = 1f) float alpha) {
        barAlpha = alpha;
        return this;
    }

    /**
     * Applies the settings to the window.
     */
    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (transparent) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
            window.setStatusBarColor(blend(statusBarColor, barAlpha));
            window.setNavigationBarColor(blend(navigationBarColor, barAlpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && transparent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Releases the activity.
     */
    public void destroy() {
        activity = null;
    }

    /**
     * Mixes color with opaque black by alpha, alpha channel included: transparent at 0.3 gives black
     * at 30 % opacity.
     */
    private static int blend(int color, float alpha) {
        float keep = 1f - alpha;
        int a = Math.round(Color.alpha(color) * keep + 255 * alpha);
        int r = Math.round(Color.red(color) * keep);
        int g = Math.round(Color.green(color) * keep);
        int b = Math.round(Color.blue(color) * keep);
        return Color.argb(a, r, g, b);
    }
}
