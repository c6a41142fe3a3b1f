/*
 * Serializable record of one patient consultation. It holds symptom, order and medical-record ids;
 * status and type codes; patient name, gender, age and figure; creation, receive and expiry times;
 * the IM room id and a history-message URL; and nested symptom, diagnosis and diagnosis-history
 * objects. Every field is private with a plain getter and setter, and nothing is validated or
 * derived. Each code therefore means only what the reading code makes of it. Int and long fields
 * start at 0 and reference fields start at null.
 */
package com.app.shiheng.data.model.patientconsultation;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the ID changes whenever members change. Every nested value
 * held here must itself be serializable, or writing an instance throws NotSerializableException.
 */
public class PatientConsult implements Serializable {

    /**
     * id is an int while orderId and symptomId are longs, so only the long fields can hold ids
     * above 2147483647.
     */
    private int id;
    private long symptomId;
    private long orderId;
    private int refundStatus;
    private int createType;
    private int type;
    private int status;
    private String patientName;
    private int patientGender;
    private int patientAge;
    private String patientFigure;
    /**
     * createAt, receiveTime and overTime have no unit fixed here; a value that was never set reads
     * as 0.
     */
    private long createAt;
    private SymptomInfoBean symptomInfo;
    private DiagnosisInfoBean diagnosisInfo;
    /**
     * Null until set; the getter returns the stored list reference rather than a copy.
     */
    private List<HistoryDiagnosisBean> historyDiagnosis;
    private String roomId;                  //im房间id
    private String patientPhone;            //联系电话
    private long receiveTime;               //接单时间
    private long overTime;                  //到期时间
    /**
     * Stored as an int, unlike the long order and symptom ids; it is 0 until set.
     */
    private int medicalRecordId;            //电子病历id
    private String historyMsgUrl;           //历史聊天记录在OSS上链接
    /**
     * receiveStatus and editFlag are int codes that this class passes through unchanged and never
     * checks.
     */
    private int receiveStatus;
    private int editFlag;
    /**
     * Only 0 and 1 are described, but setMsgFlag accepts any int without checking.
     */
    private int msgFlag;                    //问诊类型 0 图文问诊 1 消息问诊   加急普通无视
    /**
     * Stored as an int, so values other than 0 and 1 are possible, and nothing here rejects them.
     */
    private int allowCosmeceutical;      //是否可用规格 有的是买过套餐 有的是没有买  1是有

    public int getAllowCosmeceutical() {
        return allowCosmeceutical;
    }

    public void setAllowCosmeceutical(int allowCosmeceutical) {
        this.allowCosmeceutical = allowCosmeceutical;
    }

    public int getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(int msgFlag) {
        this.msgFlag = msgFlag;
    }

    public int getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(int editFlag) {
        this.editFlag = editFlag;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }
    public String getHistoryMsgUrl() {
        return historyMsgUrl;
    }

    public void setHistoryMsgUrl(String historyMsgUrl) {
        this.historyMsgUrl = historyMsgUrl;
    }

    public int getMedicalRecordId() {
        return medicalRecordId;
    }

    public void setMedicalRecordId(int medicalRecordId) {
        this.medicalRecordId = medicalRecordId;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public List<HistoryDiagnosisBean> getHistoryDiagnosis() {
        return historyDiagnosis;
    }

    public void setHistoryDiagnosis(List<HistoryDiagnosisBean> historyDiagnosis) {
        this.historyDiagnosis = historyDiagnosis;
    }


    public DiagnosisInfoBean getDiagnosisInfo() {
        return diagnosisInfo;
    }

    public void setDiagnosisInfo(DiagnosisInfoBean diagnosisInfo) {
        this.diagnosisInfo = diagnosisInfo;
    }

    public SymptomInfoBean getSymptomInfo() {
        return symptomInfo;
    }

    public void setSymptomInfo(SymptomInfoBean symptomInfo) {
        this.symptomInfo = symptomInfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getSymptomId() {
        return symptomId;
    }

    public void setSymptomId(long symptomId) {
        this.symptomId = symptomId;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getPatientFigure() {
        return patientFigure;
    }

    public void setPatientFigure(String patientFigure) {
        this.patientFigure = patientFigure;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }
}
