/*
 * Holds a doctor's diagnosis as an int status, two text fields and two separate lists of
 * DrugsBean. Both lists share one element type, so which kind an item is comes from the list it
 * sits in, not from the element's class.
 */
package com.app.shiheng.data.model.patientconsultation;

import java.io.Serializable;
import java.util.List;

/**
 * 医生的诊断；包含在 PatientConsult 中，故实现 Serializable。
 */
public class DiagnosisInfoBean implements Serializable {
    private int status;
    /**
     * No splitting happens here; for example, "A,B".split(",") gives the two names in order.
     */
    private String result;  //病种，逗号分隔
    private String instruction;  //医生建议
    private List<DrugsBean> prescriptionInfos;  //药品
    private List<DrugsBean> cosmeceuticals;  //药妆

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public List<DrugsBean> getCosmeceuticals() {
        return cosmeceuticals;
    }

    public void setCosmeceuticals(List<DrugsBean> cosmeceuticals) {
        this.cosmeceuticals = cosmeceuticals;
    }
}
