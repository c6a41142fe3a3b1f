/*
 * Category entry in the left list, owning the skin-care schemes shown under it.
 */
package com.app.shiheng.data.model.home;

import java.util.List;

/**
 * 药妆分类（左侧列表），scheme 为该分类下的护肤方案。
 */
public class CosmeceuticalGroupBean {
    private long classId;
    private String className;
    private List<SkinCareSchemeBean> scheme;
    /**
     * A stored count, not scheme.size(). Nothing keeps the two equal, so a list of 3 may sit
     * beside size 0.
     */
    private int size;

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<SkinCareSchemeBean> getScheme() {
        return scheme;
    }

    public void setScheme(List<SkinCareSchemeBean> scheme) {
        this.scheme = scheme;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
