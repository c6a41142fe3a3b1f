/*
 * Holds a skill name and a selection flag that starts out false. The getter and setter for the
 * flag are named isSelected and setSelected.
 */
package com.app.shiheng.data.model.personalinfo;

import java.io.Serializable;

public class SkillBean implements Serializable {

    public String getSkilName() {
        return skilName;
    }

    public void setSkilName(String skilName) {
        this.skilName = skilName;
    }

    /**
     * 技能名称
     */
    private String skilName;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected;


}
