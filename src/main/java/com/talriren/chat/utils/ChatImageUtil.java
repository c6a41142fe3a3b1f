package com.talriren.chat.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Sizes of chat images.
 */
public final class ChatImageUtil {

    /**
     * Longest side of an image row, in dp.
     */
    private static final int MAX_SIDE_DP = 160;
    /**
     * Shortest side of an image row, in dp.
     */
    private static final int MIN_SIDE_DP = 60;

    private ChatImageUtil() {
    }

    /**
     * Width and height of the image file as it is shown, i.e. swapped when its EXIF orientation
     * turns it by 90 or 270 degrees. {0, 0} when the file can't be decoded.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = Math.max(options.outWidth, 0);
        int height = Math.max(options.outHeight, 0);
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90
                    || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return new int[]{height, width};
            }
        } catch (IOException ignored) {
            // no EXIF data: the decoded size stands
        }
        return new int[]{width, height};
    }

    /**
     * Sizes the view for an image of width x height pixels: scaled down, keeping its aspect, so
     * that the longest side is at most 160 dp, and no side below 60 dp.
     */
    public static void resetImageViewSize(ImageView imageView, int width, int height) {
        Context context = imageView.getContext();
        int maxSide = DensityUtil.dp2px(context, MAX_SIDE_DP);
        int minSide = DensityUtil.dp2px(context, MIN_SIDE_DP);
        if (width <= 0 || height <= 0) {
            width = maxSide;
            height = maxSide;
        }
        float scale = Math.min(1f, (float) maxSide / Math.max(width, height));
        int viewWidth = Math.max(Math.round(width * scale), minSide);
        int viewHeight = Math.max(Math.round(height * scale), minSide);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(viewWidth, viewHeight);
        } else {
            params.width = viewWidth;
            params.height = viewHeight;
        }
        imageView.setLayoutParams(params);
    }
}
