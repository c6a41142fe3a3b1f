/*
 * Stand-in for Boxing, bilibili's media picker (not served from a registry): one picked media file.
 */
package com.bilibili.boxing.model.entity;

import java.io.Serializable;

/**
 * A media file by its id and absolute path.
 */
public abstract class BaseMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    protected final String mId;
    protected final String mPath;

    public BaseMedia(String id, String path) {
        this.mId = id;
        this.mPath = path;
    }

    /**
     * The absolute path of the file.
     */
    public String getPath() {
        return mPath;
    }
}
