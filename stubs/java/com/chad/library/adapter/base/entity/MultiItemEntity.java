/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served from a registry): the item contract of
 * BaseMultiItemQuickAdapter.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item that tells a BaseMultiItemQuickAdapter which of its layouts it is drawn with.
 */
public interface MultiItemEntity {

    /**
     * The view type, as registered with addItemType(type, layoutResId).
     */
    int getItemType();
}
