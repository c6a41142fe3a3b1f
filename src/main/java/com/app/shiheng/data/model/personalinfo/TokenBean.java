/*
 * Wraps a single token string, which stays null until its setter runs.
 */
package com.app.shiheng.data.model.personalinfo;

/**
 * 七牛上传 token。
 */
public class TokenBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
