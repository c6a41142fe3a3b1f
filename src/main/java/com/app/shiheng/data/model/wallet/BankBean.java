/*
 * Holds a bank's int id, name and icon string. It is Serializable without a serialVersionUID, so
 * changing its fields breaks reading old serialized copies.
 */
package com.app.shiheng.data.model.wallet;

import java.io.Serializable;

/**
 * 银行；经 Intent 传递，故实现 Serializable。
 */
public class BankBean implements Serializable {
    private int id;
    private String name;
    private String iconUri;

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

    public String getIconUri() {
        return iconUri;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }
}
