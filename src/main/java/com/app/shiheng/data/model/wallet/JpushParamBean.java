/*
 * Holds five plain values: a long id, a roomId string, an int status, a title and a url. Any value
 * the source leaves out stays at its default, 0 for id and status and null for the strings, so an
 * id of 0 cannot be told apart from a missing one.
 */
package com.app.shiheng.data.model.wallet;

/**
 * 推送跳转参数。
 */
public class JpushParamBean {
    private long id;
    private String roomId;
    private int status;
    private String title;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
