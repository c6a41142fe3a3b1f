package com.app.shiheng.presentation.adapter.quickadapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View holder of one QuickAdapter row: keeps the row view as its tag and caches the child views
 * looked up in it.
 */
public class BaseAdapterHelper {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private BaseAdapterHelper(Context context, ViewGroup parent, @LayoutRes int layoutResId) {
        convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        convertView.setTag(this);
    }

    /**
     * The helper of a recycled row, or of a newly inflated one when convertView is null.
     */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent,
            @LayoutRes int layoutResId, int position) {
        BaseAdapterHelper helper;
        if (convertView == null) {
            helper = new BaseAdapterHelper(context, parent, layoutResId);
        } else {
            helper = (BaseAdapterHelper) convertView.getTag();
        }
        helper.position = position;
        return helper;
    }

    View getConvertView() {
        return convertView;
    }

    /**
     * The row's child with the given id, looked up once and then cached.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Same as getView(int).
     */
    public <T extends View> T getViews(@IdRes int viewId) {
        return getView(viewId);
    }

    public BaseAdapterHelper setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * The adapter position of the item this row shows.
     */
    public int getPosition() {
        return position;
    }
}
