/*
 * Stand-in for Boxing, bilibili's media picker (not served from a registry): holds the registered
 * IBoxingMediaLoader.
 */
package com.bilibili.boxing.loader;

import android.widget.ImageView;

/**
 * Singleton; init(loader) once, before a picker is started.
 */
public class BoxingMediaLoader {

    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();

    private IBoxingMediaLoader loader;

    private BoxingMediaLoader() {
    }

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingMediaLoader loader) {
        this.loader = loader;
    }

    /**
     * Draws a thumbnail through the registered loader; without one nothing is drawn.
     */
    public void displayThumbnail(ImageView img, String absPath, int width, int height) {
        if (loader != null) {
            loader.displayThumbnail(img, absPath, width, height);
        }
    }
}
