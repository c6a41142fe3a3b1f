/*
 * Token pair plus chat and push login data returned at sign-in or token refresh, stored as given
 * with no validation. Every field is a String or a long, so Java serialization can write the whole
 * object. Any added field must stay serializable or be transient.
 */
package com.app.shiheng.data.model;

import java.io.Serializable;

/**
 * 登录/刷新token 的返回；旧版本以对象流缓存，故实现 Serializable。
 */
public class LoginResponse implements Serializable {
    private String accessToken;
    private String tokenType;
    /**
     * A long with no unit fixed here; nothing in this class turns it into an expiry time.
     */
    private long expiresIn;
    private String refreshToken;
    private String huanxinid;  //环信id
    private String huanxinpwd;  //环信密码
    private String alias;  //推送别名

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getHuanxinid() {
        return huanxinid;
    }

    public void setHuanxinid(String huanxinid) {
        this.huanxinid = huanxinid;
    }

    public String getHuanxinpwd() {
        return huanxinpwd;
    }

    public void setHuanxinpwd(String huanxinpwd) {
        this.huanxinpwd = huanxinpwd;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
