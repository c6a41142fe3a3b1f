/*
 * Plain holder for one conversation's patient data, read and written through ChatUserDao. No
 * method here checks or derives a value, so every field holds exactly what was last set.
 */
package com.app.shiheng.data.db.table;

/**
 * 会话对应的患者信息，greenDAO 表 CHAT_USER 的一行（ChatUserDao），主键是环信会话id（roomId）。
 */
public class ChatUser {
    private String roomId;          //环信群id，即会话id
    private String name;            //患者姓名
    private int dealStatus;         //0未处理 1已处理
    private long medicalRecordId;   //电子病历id

    /**
     * Leaves roomId and name null and both numbers at 0, so a fresh object reads as unhandled.
     */
    public ChatUser() {
    }

    /**
     * Sets all four fields in one call; dealStatus is defined only for 0 and 1.
     */
    public ChatUser(String roomId, String name, int dealStatus, long medicalRecordId) {
        this.roomId = roomId;
        this.name = name;
        this.dealStatus = dealStatus;
        this.medicalRecordId = medicalRecordId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public long getMedicalRecordId() {
        return medicalRecordId;
    }

    public void setMedicalRecordId(long medicalRecordId) {
        this.medicalRecordId = medicalRecordId;
    }
}
