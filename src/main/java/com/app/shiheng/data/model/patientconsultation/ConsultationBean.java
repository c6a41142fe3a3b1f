/*
 * Carries one consultation's patient, status and symptom data as plain fields with getters and
 * setters and no logic. Because it implements Serializable without declaring serialVersionUID,
 * Java derives the version id from the class shape, so adding, removing or retyping a field makes
 * previously serialized instances fail to deserialize with InvalidClassException.
 */
package com.app.shiheng.data.model.patientconsultation;

import java.io.Serializable;
import java.util.List;

/**
 * 问诊列表中的一项；列表经 Intent 传递，故实现 Serializable。
 */
public class ConsultationBean implements Serializable {
    /**
     * This id and consultationId are two separate longs and are not interchangeable; both read as
     * 0 when they are never set.
     */
    private long id;
    private long consultationId;
    private String patientName;
    /**
     * Gender, createType and diagnosisStatus are raw int codes; this class gives them no meaning
     * and does no range check.
     */
    private int patientGender;
    private int patientAge;
    private int createType;
    private int diagnosisStatus;
    private long createAt;
    private String message;  //病情描述
    private String pointStr;  //部位
    private String sickTimeStr;  //患病时长
    private String result;  //诊断结果
    private String communityDoctorName;
    /**
     * Lists are stored and returned by reference, not copied, and they are null rather than empty
     * when never set.
     */
    private List<String> coverList;
    private List<String> symptomRes;  //症状图片
    /**
     * Serializing this bean also serializes each DrugsUsingBean in the list, so that class must
     * implement Serializable, or writeObject throws NotSerializableException as soon as the list
     * holds an element.
     */
    private List<DrugsUsingBean> drugUsing;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public int getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(int patientAge) {
        this.patientAge = patientAge;
    }

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public int getDiagnosisStatus() {
        return diagnosisStatus;
    }

    public void setDiagnosisStatus(int diagnosisStatus) {
        this.diagnosisStatus = diagnosisStatus;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPointStr() {
        return pointStr;
    }

    public void setPointStr(String pointStr) {
        this.pointStr = pointStr;
    }

    public String getSickTimeStr() {
        return sickTimeStr;
    }

    public void setSickTimeStr(String sickTimeStr) {
        this.sickTimeStr = sickTimeStr;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCommunityDoctorName() {
        return communityDoctorName;
    }

    public void setCommunityDoctorName(String communityDoctorName) {
        this.communityDoctorName = communityDoctorName;
    }

    public List<String> getCoverList() {
        return coverList;
    }

    public void setCoverList(List<String> coverList) {
        this.coverList = coverList;
    }

    public List<String> getSymptomRes() {
        return symptomRes;
    }

    public void setSymptomRes(List<String> symptomRes) {
        this.symptomRes = symptomRes;
    }

    public List<DrugsUsingBean> getDrugUsing() {
        return drugUsing;
    }

    public void setDrugUsing(List<DrugsUsingBean> drugUsing) {
        this.drugUsing = drugUsing;
    }
}
