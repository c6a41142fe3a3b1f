/*
 * Stand-in for Boxing, bilibili's media picker (not served from a registry): the image loader the
 * picker draws its thumbnails with.
 */
package com.bilibili.boxing.loader;

import android.widget.ImageView;

/**
 * Implemented by the app (e.g. with Glide) and registered with BoxingMediaLoader.getInstance().init.
 */
public interface IBoxingMediaLoader {

    void displayThumbnail(ImageView img, String absPath, int width, int height);
}
