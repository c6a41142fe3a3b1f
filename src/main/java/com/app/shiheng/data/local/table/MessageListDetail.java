/*
 * Holds a row of room, patient and message fields as a LitePal table model that can also be passed
 * by Java serialization, since it extends DataSupport and implements Serializable. Every field is
 * read and written only through plain accessors with no checks, so counts, ids and flags hold
 * whatever the caller assigned. toString dumps all sixteen fields for logging.
 */
package com.app.shiheng.data.local.table;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * No serialVersionUID is declared, so the serialized version id is computed from the class
 * structure. Adding, removing or retyping a field stops earlier serialized copies from being read
 * back.
 */
public class MessageListDetail extends DataSupport implements Serializable {
    private String roomId;
    private String subRoomId;
    /**
     * One of three int counters, with msgNum and undealNum. Nothing here keeps them consistent
     * with each other or non-negative.
     */
    private int subMsgNum;
    /**
     * Unlike roomId and subRoomId this id is an int, so an unset value reads as 0 rather than
     * null.
     */
    private int medicalRecordId;
    private String patientName;
    private String figureUri;
    private int status;
    private int undealNum;
    private int msgNum;
    /**
     * msgTime as a long and time as a String are stored independently. Setting one never updates
     * the other, so code that shows or sorts by time must keep both in step.
     */
    private long msgTime;
    private String time;
    private String msgContent;
    /**
     * Stored as a String, not a boolean, so null, empty and any text are all possible values, and
     * callers must compare against the exact text they expect.
     */
    private String isDeleted;
    private String phoneNum;
    private int createType;
    private String newMessage;

    public String getNewMessage() {
        return newMessage;
    }

    public void setNewMessage(String newMessage) {
        this.newMessage = newMessage;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public int getSubMsgNum() {
        return subMsgNum;
    }

    public void setSubMsgNum(int subMsgNum) {
        this.subMsgNum = subMsgNum;
    }





    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSubRoomId() {
        return subRoomId;
    }

    public void setSubRoomId(String subRoomId) {
        this.subRoomId = subRoomId;
    }


    public int getMedicalRecordId() {
        return medicalRecordId;
    }

    public void setMedicalRecordId(int medicalRecordId) {
        this.medicalRecordId = medicalRecordId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getFigureUri() {
        return figureUri;
    }

    public void setFigureUri(String figureUri) {
        this.figureUri = figureUri;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUndealNum() {
        return undealNum;
    }

    public void setUndealNum(int undealNum) {
        this.undealNum = undealNum;
    }

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    /**
     * Lists all sixteen fields in declaration order, including phoneNum and patientName, so any
     * log of this string carries those values.
     */
    @Override
    public String toString() {
        return "MessageListDetail{" +
                "roomId='" + roomId + '\'' +
                ", subRoomId='" + subRoomId + '\'' +
                ", subMsgNum=" + subMsgNum +
                ", medicalRecordId=" + medicalRecordId +
                ", patientName='" + patientName + '\'' +
                ", figureUri='" + figureUri + '\'' +
                ", status=" + status +
                ", undealNum=" + undealNum +
                ", msgNum=" + msgNum +
                ", msgTime=" + msgTime +
                ", time='" + time + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", isDeleted='" + isDeleted + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", createType=" + createType +
                ", newMessage='" + newMessage + '\'' +
                '}';
    }
}
