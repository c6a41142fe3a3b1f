/*
 * Generic RecyclerView view holder that remembers the item last passed to onBind, keeps its item
 * view's context, and can carry a reference to its adapter.
 */
package com.talriren.chat;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    private T mItem;
    protected Context mContext;

    @Nullable
    protected RecyclerView.Adapter mAdapter;

    public BaseHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    public BaseHolder(ViewGroup parent, @LayoutRes int layoutId) {
        // Inflates with attachToRoot false because RecyclerView attaches the holder's view itself;
        // the parent still supplies the layout params.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * Overrides must call super, or getItem keeps returning the previous item.
     */
    @CallSuper
    public void onBind(T item) {
        mItem = item;
    }

    public T getItem() {
        return mItem;
    }

    public BaseHolder<T> setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        return this;
    }
}
