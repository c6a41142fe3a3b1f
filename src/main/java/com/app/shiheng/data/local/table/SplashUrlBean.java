/*
 * One LitePal row describing a splash image by name and its display window; saving and deleting
 * come from DataSupport.
 */
package com.app.shiheng.data.local.table;

import org.litepal.crud.DataSupport;

/**
 * 闪屏图片（LitePal 表），在 startTime 与 endTime 之间展示。
 */
public class SplashUrlBean extends DataSupport {
    private String imageName;
    /**
     * Start and end are bare longs, and the class does not check that startTime is not after
     * endTime.
     */
    private long startTime;
    private long endTime;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
