/*
 * Holds a department's id and name plus a selected flag that starts false.
 */
package com.app.shiheng.data.model.personalinfo;

import java.io.Serializable;

/**
 * 科室；经 Intent 传递，故实现 Serializable。selected 只在列表中使用。
 */
public class DeparmentBean implements Serializable {
    private int id;
    private String name;
    /**
     * Not transient, so the selected state is written and restored together with id and name
     * whenever the bean is serialized.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
