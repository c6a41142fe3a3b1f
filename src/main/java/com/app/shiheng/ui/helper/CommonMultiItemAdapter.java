package com.app.shiheng.ui.helper;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * BaseMultiItemQuickAdapter whose rows are CommonViewHolders. Subclasses register one layout per
 * item type with addItemType and fill each row in convert(CommonViewHolder, T).
 */
public abstract class CommonMultiItemAdapter<T extends MultiItemEntity>
        extends BaseMultiItemQuickAdapter<T, CommonViewHolder> {

    /**
     * The list is kept, not copied.
     */
    public CommonMultiItemAdapter(@Nullable List<T> data) {
        super(data);
    }
}
