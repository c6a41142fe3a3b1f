/*
 * Pairs an int key with a display name; an unset key reads as 0 and an unset name as null.
 */
package com.app.shiheng.data.model.patientconsultation;

/**
 * 患者筛选条件中的一项。
 */
public class ConditionBean {
    private int key;
    private String name;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
