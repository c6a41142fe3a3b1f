/*
 * Keeps one LitePal row for each locally cached record image, tying the file at imagePath to the
 * record id and to the doctor and phone number stored with it. The inherited DataSupport methods
 * save and delete the row, and the getters and setters here only copy values in and out.
 */
package com.app.shiheng.data.local.table;

import org.litepal.crud.DataSupport;

/**
 * 病历图片的本地缓存行（LitePal 表），上传成功后删除。
 */
public class CacheImageBean extends DataSupport {
    private long consulationId;  //病历/问诊id
    private String imagePath;  //本地图片路径
    /**
     * A plain long that nothing in this class fills automatically, so callers must set it before
     * saving.
     */
    private long currentTime;
    private String doctorId;
    private String old_name;
    private String phoneNum;

    public long getConsulationId() {
        return consulationId;
    }

    public void setConsulationId(long consulationId) {
        this.consulationId = consulationId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getOld_name() {
        return old_name;
    }

    public void setOld_name(String old_name) {
        this.old_name = old_name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
