package com.app.shiheng.ui.helper;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row holder of CommonAdapter and CommonMultiItemAdapter. The adapter creates it by reflection,
 * so the (View) constructor must stay public.
 */
public class CommonViewHolder extends BaseViewHolder {

    public CommonViewHolder(View view) {
        super(view);
    }
}
