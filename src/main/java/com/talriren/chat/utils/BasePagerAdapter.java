package com.talriren.chat.utils;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * PagerAdapter over a list: each page's view comes from getView and is filled by convert.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    private final List<T> data;

    public BasePagerAdapter(List<T> data) {
        this.data = data;
    }

    /**
     * Creates the view of the page at position; it is not attached to parent yet.
     */
    protected abstract View getView(ViewGroup parent, int position);

    /**
     * Fills the page's view with its item.
     */
    protected abstract void convert(View view, T item, int position);

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(container, position);
        convert(view, data.get(position), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
