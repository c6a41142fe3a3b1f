/*
 * A ListView that adds a footer text when it is built and listens to its own scroll callbacks,
 * passing them on to a separately stored caller listener. Load-more has three triggers: scrolling
 * to the end while not idle, an upward drag with the footer on screen, and a tap on the footer.
 * All three go through startLoadMore, and the loadingMore flag blocks repeats until stopLoadMore
 * or setPullLoadEnable clears it. Refresh fires at most once per touch gesture, on a downward drag
 * while the list is at its top.
 */
package com.app.shiheng.ui.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 支持上拉加载更多（和下拉刷新）的 ListView：开启加载更多后，列表滑到底部、继续上拉或点击底部提示时
 * 回调 {@link IWaterDropListViewListener#onLoadMore()}，直到 {@link #stopLoadMore()}；
 * 开启下拉刷新后，在顶部下拉时回调 {@link IWaterDropListViewListener#onRefresh()}。
 */
public class WaterDropListView extends ListView implements AbsListView.OnScrollListener {

    public interface IWaterDropListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * 滚动监听；列表被手指拖动时另外回调 onXScrolling
     */
    public interface OnXScrollListener extends AbsListView.OnScrollListener {
        void onXScrolling(View view);
    }

    private static final String TEXT_LOAD_MORE = "上拉加载更多";

    private final TextView footerText;
    private IWaterDropListViewListener listener;
    private OnScrollListener scrollListener;
    private boolean pullLoadEnable;
    private boolean pullRefreshEnable;
    private boolean loadingMore;
    /**
     * Set once onRefresh has fired in the current gesture and cleared on ACTION_DOWN, so each new
     * touch can refresh once.
     */
    private boolean refreshFired;
    /**
     * The last state from onScrollStateChanged. onScroll uses it to ignore scroll callbacks that
     * arrive while idle, such as those after a layout, so a short list does not load more by
     * itself.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    private float lastY;

    public WaterDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout footer = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setTextColor(0xFF999999);
        footerText.setTextSize(14);
        footerText.setText(TEXT_LOAD_MORE);
        footerText.setVisibility(GONE);
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        // The footer is added as non-selectable with no data. It still counts in getCount(), and
        // taps reach only the text's own click listener.
        addFooterView(footer, null, false);
        // Registers this view through super, because the override below only stores a caller's
        // listener. Both scroll callbacks then forward to that stored listener.
        super.setOnScrollListener(this);
    }

    public void setWaterDropListViewListener(IWaterDropListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Clearing loadingMore also ends a load in progress, so toggling the setting lets
        // startLoadMore fire again.
        loadingMore = false;
        footerText.setText(TEXT_LOAD_MORE);
        footerText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footerText.setText(TEXT_LOAD_MORE);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // 用户滑动到底部（底部提示可见）时加载更多
        if (scrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // For example, 20 items plus the footer give totalItemCount 21. Once firstVisibleItem
            // 12 with 9 visible reaches 21, loading starts, and loadingMore absorbs the repeated
            // callbacks.
            startLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                refreshFired = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moved down since the previous event, that is, the user
                // is pulling the list down.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (scrollListener instanceof OnXScrollListener) {
                    ((OnXScrollListener) scrollListener).onXScrolling(this);
                }
                if (deltaY > 0 && pullRefreshEnable && !refreshFired && isAtTop() && listener != null) {
                    refreshFired = true;
                    listener.onRefresh();
                } else if (deltaY < 0 && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        // Every event still reaches the ListView's own handling, so scrolling and clicks keep
        // working; the checks above only observe the gesture.
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        // The first row must be position 0 and its top must not have scrolled above the list's top
        // padding; an empty list also counts as at the top.
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loadingMore && listener != null) {
            loadingMore = true;
            footerText.setText("正在加载...");
            listener.onLoadMore();
        }
    }
}
