/*
 * Forms a tree of regions in which each node has an int code, a name, an int levelId and a list of
 * child nodes of the same type.
 */
package com.app.shiheng.data.model.wallet;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区（assets/area_list.json），areas 为下一级；列表经 Intent 传递，故实现 Serializable。
 */
public class CityBeans implements Serializable {
    private int code;
    private String name;
    private int levelId;
    /**
     * Null or empty at the leaves, so a walk down the tree must check at each level; serialization
     * also recurses through every child list.
     */
    private List<CityBeans> areas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public List<CityBeans> getAreas() {
        return areas;
    }

    public void setAreas(List<CityBeans> areas) {
        this.areas = areas;
    }
}
