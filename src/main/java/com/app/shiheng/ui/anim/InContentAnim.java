/*
 * Runs both 300 ms fades at once and leaves the error view gone but opaque.
 */
package com.app.shiheng.ui.anim;

import android.view.View;

/**
 * 进入内容动画：内容视图淡入，错误视图淡出后隐藏。
 */
public class InContentAnim {
    private static final long DURATION = 300;

    private final View contentView;
    private final View errorView;

    public InContentAnim(View contentView, View errorView) {
        this.contentView = contentView;
        this.errorView = errorView;
    }

    public void start() {
        // Cancelling first stops a running fade from overriding the reset alpha, so repeated
        // start() calls begin again from zero.
        contentView.animate().cancel();
        contentView.setAlpha(0f);
        contentView.setVisibility(View.VISIBLE);
        contentView.animate().alpha(1f).setDuration(DURATION);

        errorView.animate().cancel();
        errorView.animate().alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                errorView.setVisibility(View.GONE);
                // Alpha goes back to 1 so the error view is fully visible when it is shown again
                // later.
                errorView.setAlpha(1f);
            }
        });
    }
}
