package com.app.shiheng.ui.helper;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * BaseQuickAdapter whose rows are CommonViewHolders, all drawn from one layout.
 * Subclasses fill each row in convert(CommonViewHolder, T).
 */
public abstract class CommonAdapter<T> extends BaseQuickAdapter<T, CommonViewHolder> {

    /**
     * The list is kept, not copied.
     */
    public CommonAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
