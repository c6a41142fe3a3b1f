/*
 * Stand-in for BigImageViewer 1.x (not served from a registry): BigImageView, a view that shows the
 * image at a Uri (after its thumbnail) through the loader given to BigImageViewer.initialize.
 */
package com.github.piasy.biv.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.indicator.ProgressIndicator;
import com.github.piasy.biv.loader.ImageLoader;

/**
 * A FrameLayout holding the image (FIT_CENTER once loaded) and, while loading, the progress
 * indicator's view.
 */
public class BigImageView extends FrameLayout {

    private final ImageView imageView;
    private ProgressIndicator progressIndicator;
    private View progressView;
    /**
     * True between the indicator's onStart and onFinish.
     */
    private boolean progressShown;
    private boolean optimizeDisplay = true;
    private ImageView.ScaleType failureImageInitScaleType = ImageView.ScaleType.FIT_CENTER;
    private boolean loading;
    /**
     * Counts showImage calls, so a callback of a replaced load is ignored.
     */
    private int loadId;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows thumbnail (Uri.EMPTY for none) until the image at uri has loaded.
     */
    public void showImage(Uri thumbnail, Uri uri) {
        final int id = ++loadId;
        ImageLoader loader = BigImageViewer.imageLoader();
        loader.loadImage(imageView, thumbnail, uri, optimizeDisplay, new ImageLoader.Callback() {
            @Override
            public void onStart() {
                if (id == loadId) {
                    startProgress();
                }
            }

            @Override
            public void onSuccess() {
                if (id == loadId) {
                    finishProgress(true);
                }
            }

            @Override
            public void onFail(Exception error) {
                if (id == loadId) {
                    imageView.setScaleType(failureImageInitScaleType);
                    finishProgress(false);
                }
            }
        });
    }

    /**
     * True (the default): the full image fades in over the thumbnail; false: it replaces it at once.
     * Applies to later showImage calls.
     */
    public void setOptimizeDisplay(boolean optimizeDisplay) {
        this.optimizeDisplay = optimizeDisplay;
    }

    /**
     * The scale type the view is left with when the image fails to load.
     */
    public void setFailureImageInitScaleType(ImageView.ScaleType scaleType) {
        this.failureImageInitScaleType = scaleType;
    }

    /**
     * Shown while an image loads; set during a load, it appears at once.
     */
    public void setProgressIndicator(ProgressIndicator indicator) {
        removeProgressView();
        this.progressIndicator = indicator;
        if (loading) {
            showProgressView();
        }
    }

    private void startProgress() {
        loading = true;
        removeProgressView();
        showProgressView();
    }

    private void finishProgress(boolean loaded) {
        loading = false;
        if (progressShown) {
            if (loaded) {
                progressIndicator.onProgress(100);
            }
            progressIndicator.onFinish();
        }
        removeProgressView();
    }

    private void showProgressView() {
        if (progressIndicator == null) {
            return;
        }
        progressView = progressIndicator.getView(this);
        if (progressView != null) {
            if (progressView.getLayoutParams() == null) {
                addView(progressView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            } else {
                addView(progressView);
            }
        }
        progressIndicator.onStart();
        progressShown = true;
    }

    /**
     * Takes the indicator's view off; an indicator still running is finished first.
     */
    private void removeProgressView() {
        if (progressShown && loading) {
            progressIndicator.onFinish();
        }
        progressShown = false;
        if (progressView != null) {
            removeView(progressView);
            progressView = null;
        }
    }
}
