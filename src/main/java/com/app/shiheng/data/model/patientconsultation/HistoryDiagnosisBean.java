/*
 * Holds a past diagnosis's result text, instruction text and list of prescribed DrugsBean, the
 * same shape as DiagnosisInfoBean without status or a second list. Serializing it works only as
 * far as its elements allow, and DrugsBean is itself Serializable.
 */
package com.app.shiheng.data.model.patientconsultation;

import java.io.Serializable;
import java.util.List;

/**
 * 历史诊断；包含在 PatientConsult 中，故实现 Serializable。
 */
public class HistoryDiagnosisBean implements Serializable {
    private String result;
    private String instruction;
    private List<DrugsBean> prescriptionInfos;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public List<DrugsBean> getPrescriptionInfos() {
        return prescriptionInfos;
    }

    public void setPrescriptionInfos(List<DrugsBean> prescriptionInfos) {
        this.prescriptionInfos = prescriptionInfos;
    }
}
