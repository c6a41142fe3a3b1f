/*
 * Stand-in for BigImageViewer 1.x (not served from a registry): holds the image loader that every
 * BigImageView uses.
 */
package com.github.piasy.biv;

import com.github.piasy.biv.loader.ImageLoader;

/**
 * Set up once, e.g. BigImageViewer.initialize(GlideImageLoader.with(appContext)).
 */
public final class BigImageViewer {

    private static volatile ImageLoader sImageLoader;

    private BigImageViewer() {
    }

    public static void initialize(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    /**
     * The loader given to initialize.
     *
     * @throws IllegalStateException before initialize
     */
    public static ImageLoader imageLoader() {
        ImageLoader loader = sImageLoader;
        if (loader == null) {
            throw new IllegalStateException("BigImageViewer.initialize(ImageLoader) must be called first");
        }
        return loader;
    }
}
