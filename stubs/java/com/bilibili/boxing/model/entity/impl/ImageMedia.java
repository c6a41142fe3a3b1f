/*
 * Stand-in for Boxing, bilibili's media picker (not served from a registry): a picked image.
 */
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;

/**
 * An image file. No thumbnails are made here, so the thumbnail path is the image's own path.
 */
public class ImageMedia extends BaseMedia {

    private static final long serialVersionUID = 1L;

    public ImageMedia(String id, String imagePath) {
        super(id, imagePath);
    }

    public String getThumbnailPath() {
        return mPath;
    }
}
