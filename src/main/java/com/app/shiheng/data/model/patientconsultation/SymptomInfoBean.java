/*
 * Holds a patient's symptom text, body part, duration, medicine-use list and symptom images behind
 * plain getters and setters.
 */
package com.app.shiheng.data.model.patientconsultation;

import java.io.Serializable;
import java.util.List;

/**
 * 患者填写的症状；包含在 PatientConsult 中，故实现 Serializable。
 */
public class SymptomInfoBean implements Serializable {
    private String message;
    private String pointStr;  //部位
    private String sickTimeStr;  //患病时长
    /**
     * Named drugUsingList here, while ConsultationBean names its list of the same element type
     * drugUsing.
     */
    private List<DrugsUsingBean> drugUsingList;
    /**
     * Holds SymptomResBean objects, not the plain Strings that ConsultationBean keeps under the
     * same name, so code moving images between them must call getUrl on each entry.
     */
    private List<SymptomResBean> symptomRes;  //症状图片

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

    public List<DrugsUsingBean> getDrugUsingList() {
        return drugUsingList;
    }

    public void setDrugUsingList(List<DrugsUsingBean> drugUsingList) {
        this.drugUsingList = drugUsingList;
    }

    public List<SymptomResBean> getSymptomRes() {
        return symptomRes;
    }

    public void setSymptomRes(List<SymptomResBean> symptomRes) {
        this.symptomRes = symptomRes;
    }

    /**
     * Static and Serializable because serializing the outer bean writes every element of
     * symptomRes; otherwise writeObject would throw NotSerializableException.
     */
    public static class SymptomResBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
