/*
 * One response shape shared by several calls. Each reader takes the field it needs, and any field
 * not set keeps Java's default of 0 or null.
 */
package com.app.shiheng.data.model;

/**
 * 通用返回内容：新建后的id、点赞数、二维码图片地址。
 */
public class CommonResponse {
    private long id;
    private int supportCount;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
