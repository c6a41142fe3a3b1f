/*
 * BigImageView asks getView for the indicator's view, then reports the start, each percent of
 * progress and the finish of a load; the text shows 0% at start, then each percent, and hides at
 * finish.
 */
package com.talriren.chat.widget;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.github.piasy.biv.indicator.ProgressIndicator;
import com.github.piasy.biv.view.BigImageView;

/**
 * Shows the loading progress of a big image as a percentage in its middle.
 */
public class ImageProgressIndicator implements ProgressIndicator {

    /**
     * Null until getView runs; every update checks it, so calls made before that are ignored.
     */
    private TextView progressView;

    @Override
    public View getView(BigImageView parent) {
        progressView = new TextView(parent.getContext());
        progressView.setTextColor(Color.WHITE);
        progressView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return progressView;
    }

    @Override
    public void onStart() {
        setProgress(0);
    }

    @Override
    public void onProgress(int progress) {
        setProgress(progress);
    }

    @Override
    public void onFinish() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    private void setProgress(int progress) {
        if (progressView != null) {
            // Shown again on each update, so a view hidden by onFinish reappears when another load
            // starts; progress 42 shows "42%".
            progressView.setVisibility(View.VISIBLE);
            progressView.setText(progress + "%");
        }
    }
}
