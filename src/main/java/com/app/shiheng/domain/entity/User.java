/*
 * Plain holder of the logged-in doctor's login mobile, chat account id and password, token fields
 * and push alias, read through getters; only the push alias can be changed after construction.
 */
package com.app.shiheng.domain.entity;

/**
 * 当前登录的医生；UserManager 以 Gson JSON 保存。
 */
public class User {
    private String mobile;          //登录手机号
    private String huanxinId;       //环信id
    private String huanxinPwd;      //环信密码
    private String accessToken;
    private String tokenType;
    private long expiresIn;
    private String refreshToken;
    private String pushAlias;       //极光推送别名

    /**
     * pushAlias is not a parameter, so a user built here has a null alias until setPushAlias is
     * called.
     */
    public User(String mobile, String huanxinId, String huanxinPwd, String accessToken,
                String tokenType, long expiresIn, String refreshToken) {
        this.mobile = mobile;
        this.huanxinId = huanxinId;
        this.huanxinPwd = huanxinPwd;
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getPushAlias() {
        return pushAlias;
    }

    public void setPushAlias(String pushAlias) {
        this.pushAlias = pushAlias;
    }
}
