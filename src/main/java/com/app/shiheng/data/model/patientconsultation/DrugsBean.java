/*
 * Describes one prescribed item as plain fields with getters and setters: two int ids, descriptive
 * text, dosing instructions and a few int codes. It implements Serializable, which the beans that
 * hold lists of it also depend on, and it declares no serialVersionUID, so any field change alters
 * the derived version id and breaks reading old serialized copies.
 */
package com.app.shiheng.data.model.patientconsultation;

import java.io.Serializable;

/**
 * 诊断中开出的药品（type 1 为药妆）；经 Intent 传递，故实现 Serializable。
 */
public class DrugsBean implements Serializable {
    /**
     * drugId and drugStockId are kept apart; both are ints that read as 0 when never set.
     */
    private int drugId;
    private int drugStockId;
    private String drug;  //药品名
    private String specifications;
    private String supplier;
    private String imageURL;
    private String unit;
    private String buyUnit;
    /**
     * The dosing fields below are all Strings, so amounts keep whatever text the source gives and
     * are never parsed or checked here.
     */
    private String usage;  //用法
    private String frequency;  //频次
    private String frequencyDosage;  //每次用量
    private String dosage;  //购买数量
    private String advice;  //备注
    /**
     * An int beside the String dosage, so comparing the two means parsing dosage first, and
     * Integer.parseInt throws NumberFormatException on text that is not a plain integer.
     */
    private int maximum;
    /**
     * An int code rather than a boolean; this class gives its values no meaning, and an unset bean
     * reads 0.
     */
    private int isEnable;
    private int type;  //0药品 1药妆

    public int getDrugId() {
        return drugId;
    }

    public void setDrugId(int drugId) {
        this.drugId = drugId;
    }

    public int getDrugStockId() {
        return drugStockId;
    }

    public void setDrugStockId(int drugStockId) {
        this.drugStockId = drugStockId;
    }

    public String getDrug() {
        return drug;
    }

    public void setDrug(String drug) {
        this.drug = drug;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBuyUnit() {
        return buyUnit;
    }

    public void setBuyUnit(String buyUnit) {
        this.buyUnit = buyUnit;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getFrequencyDosage() {
        return frequencyDosage;
    }

    public void setFrequencyDosage(String frequencyDosage) {
        this.frequencyDosage = frequencyDosage;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
