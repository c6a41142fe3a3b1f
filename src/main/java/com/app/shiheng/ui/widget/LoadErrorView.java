/*
 * Switches a FrameLayout between a centered ProgressBar and an optional child with id reload_view.
 * Showing either state first stops any running view animation and restores full opacity. The error
 * view is looked up by id each time, so this view works with or without one in its layout.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.app.shiheng.R;

/**
 * 列表首次加载时的状态视图：加载中显示进度圈，出错时显示布局中 id 为 reload_view 的重试视图。
 */
public class LoadErrorView extends FrameLayout {

    public interface OnViewCreatedListener {
        void onViewCreated(@NonNull View view);
    }

    private final ProgressBar loadingView;

    public LoadErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * 错误视图随布局创建，设置时立即回调一次。
     */
    public void setErrorViewCreatedListener(OnViewCreatedListener listener) {
        // Searches this view's own subtree. The listener is called at most once, right here, and
        // only if the child already exists.
        View errorView = findViewById(R.id.reload_view);
        if (listener != null && errorView != null) {
            listener.onViewCreated(errorView);
        }
    }

    public void showLoading() {
        show(true);
    }

    public void showError() {
        show(false);
    }

    private void show(boolean loading) {
        // 打断可能正在进行的淡出动画
        animate().cancel();
        // A cancelled fade could leave the view partly transparent, so opacity is reset to 1.
        setAlpha(1f);
        setVisibility(VISIBLE);
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        // Without a reload_view child, showError only hides the spinner and leaves the view blank.
        View errorView = findViewById(R.id.reload_view);
        if (errorView != null) {
            errorView.setVisibility(loading ? GONE : VISIBLE);
        }
    }
}
