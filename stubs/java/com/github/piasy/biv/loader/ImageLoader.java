/*
 * Stand-in for BigImageViewer 1.x (not served from a registry): the loader contract a BigImageView
 * draws its image through.
 */
package com.github.piasy.biv.loader;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads a thumbnail and then the full image into an ImageView.
 */
public interface ImageLoader {

    /**
     * Shows thumbnail (skipped when Uri.EMPTY) until uri has loaded into target.
     *
     * @param crossFade whether the full image fades in over the thumbnail
     */
    void loadImage(ImageView target, Uri thumbnail, Uri uri, boolean crossFade, Callback callback);

    /**
     * Called on the main thread.
     */
    interface Callback {
        void onStart();

        void onSuccess();

        void onFail(Exception error);
    }
}
