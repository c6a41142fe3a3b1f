/*
 * Stand-in for Boxing, bilibili's media picker (not served from a registry): the picker's settings,
 * passed to the picker activity in its Intent.
 */
package com.bilibili.boxing.model.config;

import android.support.annotation.DrawableRes;

import java.io.Serializable;

/**
 * e.g. new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).needCamera(R.drawable.camera).withMaxCount(9)
 */
public class BoxingConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Mode {
        SINGLE_IMG, MULTI_IMG
    }

    private final Mode mode;
    private int cameraRes;
    private int maxCount = 1;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    /**
     * Offers taking a photo, with the given icon.
     */
    public BoxingConfig needCamera(@DrawableRes int cameraRes) {
        this.cameraRes = cameraRes;
        return this;
    }

    /**
     * How many images MULTI_IMG lets the user pick.
     */
    public BoxingConfig withMaxCount(int count) {
        this.maxCount = count;
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public boolean isNeedCamera() {
        return cameraRes != 0;
    }

    public int getMaxCount() {
        return maxCount;
    }
}
