/*
 * A plain holder for an id, a new app version string, intro text, an isForced value and an upgrade
 * URL. Unlike the table classes it has no LitePal base, and its accessors add no checks.
 */
package com.app.shiheng.data.model;

public class WelcomeBean {

    private int id;
    private String appNewVersion;
    private String intro;
    /**
     * An int, not a boolean, so the class does not limit it to 0 or 1, and callers decide which
     * values count as forced.
     */
    private int isForced;
    private String upgradeURL;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppNewVersion() {
        return appNewVersion;
    }

    public void setAppNewVersion(String appNewVersion) {
        this.appNewVersion = appNewVersion;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIsForced() {
        return isForced;
    }

    public void setIsForced(int isForced) {
        this.isForced = isForced;
    }

    public String getUpgradeURL() {
        return upgradeURL;
    }

    public void setUpgradeURL(String upgradeURL) {
        this.upgradeURL = upgradeURL;
    }
}
