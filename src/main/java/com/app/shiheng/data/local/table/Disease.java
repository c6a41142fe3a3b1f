/*
 * Disease entry carrying an id, a name, a type and a template flag, with no logic beyond getters
 * and setters.
 */
package com.app.shiheng.data.local.table;

import java.io.Serializable;

/**
 * 病种，经 Intent 传递，故实现 Serializable。
 */
public class Disease implements Serializable {
    private long id;
    private String name;
    private String type;
    /**
     * Kept as a String, so test it with "1".equals(...) rather than as a number; it is null while
     * never set.
     */
    private String hasTemplate;  //是否有模板 1有

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHasTemplate() {
        return hasTemplate;
    }

    public void setHasTemplate(String hasTemplate) {
        this.hasTemplate = hasTemplate;
    }
}
