/*
 * Holds a diagnosis template's analysis, instruction and attention text together with a list of
 * Drugs entries from the local table package.
 */
package com.app.shiheng.data.model.patientconsultation;

import com.app.shiheng.data.local.table.Drugs;

import java.io.Serializable;
import java.util.List;

/**
 * 病种的诊断模板；经 Intent 传递，故实现 Serializable。
 */
public class TemplateBean implements Serializable {
    private String analysis;
    private String instruction;
    private String attention;
    /**
     * Serializing this bean writes each Drugs element too, so that class must implement
     * Serializable or writeObject throws NotSerializableException.
     */
    private List<Drugs> drugList;

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public List<Drugs> getDrugList() {
        return drugList;
    }

    public void setDrugList(List<Drugs> drugList) {
        this.drugList = drugList;
    }
}
