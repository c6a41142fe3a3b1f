package com.app.shiheng.utils;

import android.content.Context;

/**
 * Converts between density-independent pixels and pixels of a context's display.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
