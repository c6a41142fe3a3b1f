package com.app.shiheng.ui.helper;

import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list comes to rest at its bottom, i.e. it cannot scroll down any
 * further.
 */
public abstract class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            onLoadMore(recyclerView);
        }
    }

    /**
     * The list has been scrolled to its last row.
     */
    public abstract void onLoadMore(RecyclerView recyclerView);
}
