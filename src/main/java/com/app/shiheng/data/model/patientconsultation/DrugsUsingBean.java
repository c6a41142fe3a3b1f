/*
 * Serializable pair of two strings, drug and useTimeStr, both null until set, with plain
 * accessors.
 */
package com.app.shiheng.data.model.patientconsultation;

import java.io.Serializable;

public class DrugsUsingBean implements Serializable {
    private String drug;
    private String useTimeStr;

    public String getDrug() {
        return drug;
    }

    public void setDrug(String drug) {
        this.drug = drug;
    }

    public String getUseTimeStr() {
        return useTimeStr;
    }

    public void setUseTimeStr(String useTimeStr) {
        this.useTimeStr = useTimeStr;
    }
}
