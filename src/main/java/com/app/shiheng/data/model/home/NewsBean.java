/*
 * News item with id, title, description, icon, link and click count, stored as given with no
 * logic.
 */
package com.app.shiheng.data.model.home;

/**
 * 资讯。
 */
public class NewsBean {
    private long id;
    private String title;
    private String description;
    private String icon;
    private String url;
    /**
     * A stored int that nothing here increments, so a shown count changes only when a new value is
     * set.
     */
    private int clicks;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }
}
