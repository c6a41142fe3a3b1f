/*
 * Drug entry with catalogue data, image, stock flag, limit, units and default dosing text, all
 * kept as given with no checks or derived values. Every field is a primitive or a String, which
 * lets a whole list go through Java serialization. A new field of a non-Serializable type would
 * make that write fail unless it is marked transient.
 */
package com.app.shiheng.data.local.table;

import java.io.Serializable;

/**
 * 药品，模板与搜索结果中的一项；列表会经 Intent 传递，故实现 Serializable。
 */
public class Drugs implements Serializable {
    private int id;
    private String name;
    private String specifications;
    private String supplier;
    private String imageURL;
    /**
     * Only exactly 1 means the drug can be added; 0, 2 or any other value counts as out of stock.
     */
    private int isEnable;  //1可添加 其他缺货
    /**
     * Defaults to 0 when never set, and this class enforces no relation between it and any
     * quantity.
     */
    private int maximum;
    private String unit;
    private String usage;
    private String buyUnit;
    /**
     * The frequency code and the default dosage stay as server text, and nothing here parses them.
     */
    private String frequencyCode;
    private String defaultFrequencyDosage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getBuyUnit() {
        return buyUnit;
    }

    public void setBuyUnit(String buyUnit) {
        this.buyUnit = buyUnit;
    }

    public String getFrequencyCode() {
        return frequencyCode;
    }

    public void setFrequencyCode(String frequencyCode) {
        this.frequencyCode = frequencyCode;
    }

    public String getDefaultFrequencyDosage() {
        return defaultFrequencyDosage;
    }

    public void setDefaultFrequencyDosage(String defaultFrequencyDosage) {
        this.defaultFrequencyDosage = defaultFrequencyDosage;
    }
}
