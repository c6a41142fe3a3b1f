/*
 * Holds a hospital's int id and name; an unset id reads 0, an unset name reads null, and the class
 * declares no serialVersionUID.
 */
package com.app.shiheng.data.model.personalinfo;

import java.io.Serializable;

/**
 * 医院；经 Intent 传递，故实现 Serializable。
 */
public class HospitalBean implements Serializable {
    private int id;
    private String name;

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
}
