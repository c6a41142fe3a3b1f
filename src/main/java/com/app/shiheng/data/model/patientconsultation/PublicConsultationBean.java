/*
 * Holds one public consultation's id, patient name, message, image list and creation time, with no
 * logic. It does not implement Serializable, so it cannot go through ObjectOutputStream as it is.
 */
package com.app.shiheng.data.model.patientconsultation;

import java.util.List;

/**
 * 公共问诊列表中的一项。
 */
public class PublicConsultationBean {
    private long consultationId;
    private String patientName;
    private String message;
    /**
     * Image entries are plain Strings; the list is null, not empty, when never set, and the getter
     * returns it by reference.
     */
    private List<String> images;
    private long createAt;

    public long getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(long consultationId) {
        this.consultationId = consultationId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }
}
