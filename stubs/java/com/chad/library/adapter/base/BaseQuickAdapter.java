/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served from a registry): BaseQuickAdapter, a
 * RecyclerView adapter over a data list with an empty view, footer views and item / child click
 * listeners. Only the members the app calls.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows are the data items, drawn from layoutResId and filled in by convert, followed by one row
 * holding the footer views. While the data is empty and an empty view is set, that view is the only
 * row. Positions given to the listeners and to getItem/remove are data positions.
 *
 * @param <T> the item type
 * @param <K> the view holder type; created by reflection, so it needs a constructor (View)
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * View types of the footer row and the empty view; item types must not use these values.
     */
    private static final int FOOTER_VIEW = 0x00000333;
    private static final int EMPTY_VIEW = 0x00000555;

    /**
     * The context of the RecyclerView, set when the first row is created.
     */
    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    /**
     * The list is kept, not copied: later changes to it show after a notify call.
     */
    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Fills one data row.
     */
    protected abstract void convert(K helper, T item);

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the data list (null means empty) and redraws every row.
     */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * Appends items at the end of the data.
     */
    public void addData(@NonNull Collection<? extends T> newData) {
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(newData);
        if (wasEmpty && mEmptyLayout != null) {
            // The empty view row gives way to the items.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
        }
    }

    /**
     * Removes the item at a data position.
     */
    public void remove(int position) {
        mData.remove(position);
        if (isEmptyViewShown()) {
            notifyDataSetChanged();
            return;
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    /**
     * The item at a data position, or null outside the data.
     */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Shown as the only row while the data is empty.
     */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout against viewGroup (usually the RecyclerView) and uses it as empty view.
     */
    public void setEmptyView(@LayoutRes int layoutResId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    /**
     * Adds a view to the footer row, below the ones added before.
     *
     * @return the footer's index inside the footer row
     */
    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int index = mFooterLayout.getChildCount();
        detach(footer);
        mFooterLayout.addView(footer, index);
        if (index == 0 && !isEmptyViewShown()) {
            notifyItemInserted(mData.size());
        }
        return index;
    }

    /**
     * Sets this adapter on the RecyclerView.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    @Override
    public int getItemCount() {
        if (isEmptyViewShown()) {
            return 1;
        }
        return mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShown()) {
            return EMPTY_VIEW;
        }
        if (position < mData.size()) {
            return getDefItemViewType(position);
        }
        return FOOTER_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        if (viewType == EMPTY_VIEW) {
            holder = createBaseViewHolder(detach(mEmptyLayout));
        } else if (viewType == FOOTER_VIEW) {
            holder = createBaseViewHolder(detach(mFooterLayout));
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            bindItemClick(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == EMPTY_VIEW || viewType == FOOTER_VIEW) {
            return;
        }
        convert(holder, getItem(position));
    }

    /**
     * The view type of a data row; one type unless overridden.
     */
    int getDefItemViewType(int position) {
        return 0;
    }

    K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Creates a K for the view: the holder class is read from the type arguments of this
     * adapter's superclasses (e.g. CommonViewHolder in BaseQuickAdapter&lt;T, CommonViewHolder&gt;).
     */
    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass(getClass());
        if (holderClass == null || holderClass == BaseViewHolder.class) {
            return (K) new BaseViewHolder(view);
        }
        try {
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(holderClass.getName() + " needs a constructor taking a View", e);
        }
    }

    private static Class<?> findHolderClass(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                Type raw = argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument;
                if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                    return (Class<?>) raw;
                }
            }
        }
        return null;
    }

    private void bindItemClick(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
    }

    private boolean isEmptyViewShown() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * A footer or empty view can only sit in one row at a time.
     */
    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    /**
     * A tap on a data row.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * A tap on a child registered with BaseViewHolder.addOnClickListener.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
