/*
 * Stand-in for NineGridImageView (not served from a registry): the adapter that fills the grid's
 * image views and hears their clicks.
 */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Draws one item of a NineGridImageView into its image view.
 *
 * @param <T> the item type, e.g. an image URL
 */
public abstract class NineGridImageViewAdapter<T> {

    /**
     * Shows the item in the image view.
     */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /**
     * A tap on the image at index of list (the list given to setImagesData); does nothing unless
     * overridden.
     */
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }
}
