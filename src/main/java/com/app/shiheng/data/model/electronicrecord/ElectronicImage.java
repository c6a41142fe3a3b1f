/*
 * Holds one record image's address as a single string, with no checks.
 */
package com.app.shiheng.data.model.electronicrecord;

/**
 * 病历图片，url 为七牛上传后的地址。
 */
public class ElectronicImage {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
