package com.app.shiheng.utils.glide;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.app.shiheng.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Loads network images into ImageViews through Glide. The placeholder shows while loading and
 * stays when the url is empty or the load fails.
 */
public final class GlideManager {

    private GlideManager() {
    }

    /**
     * Loads the image at url. A width above 0 asks the image server for a copy scaled to that
     * width (the "?imageView2/0/w/" suffix); 0 loads the original. Characters outside ASCII (e.g.
     * Chinese file names) are percent-encoded as UTF-8.
     */
    public static void showImage(Context context, String url, int width, @DrawableRes int placeholder,
            ImageView imageView) throws UnsupportedEncodingException {
        String source = null;
        if (StringUtil.isNotEmpty(url)) {
            source = encodeNonAscii(url);
            if (width > 0) {
                source = StringUtil.joinString(source, "?imageView2/0/w/", String.valueOf(width));
            }
        }
        Glide.with(context)
                .load(source)
                .apply(RequestOptions.placeholderOf(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Loads the image at url cropped to a circle (avatars).
     */
    public static void showCircleImage(Context context, String url, @DrawableRes int placeholder,
            ImageView imageView) {
        Glide.with(context)
                .load(StringUtil.isNotEmpty(url) ? url : null)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    private static String encodeNonAscii(String url) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder(url.length());
        // Start of the current run of non-ASCII characters, -1 outside one. A run is encoded as a
        // whole, so surrogate pairs stay together.
        int runStart = -1;
        for (int i = 0; i <= url.length(); i++) {
            if (i < url.length() && url.charAt(i) >= 0x80) {
                if (runStart < 0) {
                    runStart = i;
                }
                continue;
            }
            if (runStart >= 0) {
                builder.append(URLEncoder.encode(url.substring(runStart, i), "UTF-8"));
                runStart = -1;
            }
            if (i < url.length()) {
                builder.append(url.charAt(i));
            }
        }
        return builder.toString();
    }
}
