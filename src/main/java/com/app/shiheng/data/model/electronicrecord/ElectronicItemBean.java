/*
 * One row of the record list, holding the record id, patient name and phone, creation time and a
 * registration flag as given.
 */
package com.app.shiheng.data.model.electronicrecord;

/**
 * 病历列表中的一项。
 */
public class ElectronicItemBean {
    private long consId;  //病历/问诊id
    private String patientName;
    private String patientPhone;
    /**
     * A bare long whose unit this class does not fix.
     */
    private long createAt;
    /**
     * An int, so test it with == 1; 0 or any other value counts as not registered.
     */
    private int hasClientRegister;  //患者是否已注册 1是

    public long getConsId() {
        return consId;
    }

    public void setConsId(long consId) {
        this.consId = consId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getHasClientRegister() {
        return hasClientRegister;
    }

    public void setHasClientRegister(int hasClientRegister) {
        this.hasClientRegister = hasClientRegister;
    }
}
