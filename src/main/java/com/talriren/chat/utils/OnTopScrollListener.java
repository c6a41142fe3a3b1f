package com.talriren.chat.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Calls onTop when a scroll towards the start reaches the top of the list.
 */
public abstract class OnTopScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            onTop(recyclerView);
        }
    }

    public abstract void onTop(RecyclerView recyclerView);
}
