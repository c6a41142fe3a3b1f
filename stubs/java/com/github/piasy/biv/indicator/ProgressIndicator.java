/*
 * Stand-in for BigImageViewer 1.x (not served from a registry): the progress indicator a
 * BigImageView shows while its image loads.
 */
package com.github.piasy.biv.indicator;

import android.view.View;

import com.github.piasy.biv.view.BigImageView;

/**
 * The view from getView is added on top of the image when loading starts and removed after
 * onFinish.
 */
public interface ProgressIndicator {

    View getView(BigImageView parent);

    void onStart();

    /**
     * @param progress 0 to 100
     */
    void onProgress(int progress);

    void onFinish();
}
