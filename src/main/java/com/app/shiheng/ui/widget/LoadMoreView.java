/*
 * Keeps one of four int states and maps it onto a small spinner and a gray text. State decides
 * three things: which parts are visible, whether a click triggers the retry listener, and what
 * canLoadMore and isTheEnd report. Every state change goes through show, so the state and the
 * visible parts change together.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载更多视图：空闲、加载中、加载失败（点击重试）、已到底四种状态。
 */
public class LoadMoreView extends LinearLayout {

    public interface OnLoadMoreRetryListener {
        void onLoadMoreRetry(View errorView);
    }

    /**
     * STATE_NONE means idle with nothing visible; it is also the state set during construction.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_THE_END = 3;

    private final ProgressBar progressBar;
    private final TextView textView;
    private int state;
    private OnLoadMoreRetryListener onLoadMoreRetryListener;

    public LoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(0xFF999999);
        textView.setTextSize(14);
        textView.setPadding((int) (8 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(textView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks in any state other than error are ignored. The listener receives this
                // whole view.
                if (state == STATE_ERROR && onLoadMoreRetryListener != null) {
                    onLoadMoreRetryListener.onLoadMoreRetry(v);
                }
            }
        });
        // Starts idle, so canLoadMore() is true before any load.
        showNone();
    }

    public void setOnLoadMoreRetryListener(OnLoadMoreRetryListener listener) {
        onLoadMoreRetryListener = listener;
    }

    public void showNone() {
        show(STATE_NONE, null);
    }

    public void showLoading() {
        show(STATE_LOADING, "正在加载...");
    }

    public void showError() {
        show(STATE_ERROR, "加载失败，点击重试");
    }

    public void showTheEnd() {
        show(STATE_THE_END, "已经到底了");
    }

    /**
     * 不在加载中且未到底时可以加载更多（加载失败后也可重试）
     */
    public boolean canLoadMore() {
        return state == STATE_NONE || state == STATE_ERROR;
    }

    public boolean isTheEnd() {
        return state == STATE_THE_END;
    }

    /**
     * A null text hides the TextView; only STATE_LOADING shows the spinner.
     */
    private void show(int state, String text) {
        this.state = state;
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        textView.setVisibility(text == null ? GONE : VISIBLE);
        textView.setText(text);
    }
}
