/*
 * Row of the cosmeceutical list that is either a skin-care scheme or one product inside it.
 * Because it implements MultiItemEntity, a BaseRecyclerViewAdapterHelper multi-type adapter calls
 * getItemType to choose each row's layout, so dataType must be set before the list is shown. It is
 * also Serializable, which lets RecommendBuyBean write its drug list into a Parcel.
 */
package com.app.shiheng.data.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 药妆列表中的一行：dataType 1 为护肤方案，2 为方案中的药妆；金额单位为分。
 */
public class CosmeceuticalDrugBean implements MultiItemEntity, Serializable {
    private long id;
    /**
     * An int, unlike the long id; the two are separate identifiers and neither is derived from the
     * other.
     */
    private int drugStockId;
    private String drug;
    private String specifications;
    private String supplier;
    private String imageUrl;
    /**
     * In fen, not yuan: a value of 1999 means 19.99 yuan, so divide by 100 only when formatting.
     */
    private int recommendPrice;  //推荐价
    private int dosage;  //数量
    private String url;
    private String useStr;
    private String content;
    private long classId;
    private String className;
    private long fatherId;
    private String fatherclassName;
    /**
     * Returned by getItemType. 1 and 2 are the two kinds, and an unset bean reports 0, which is
     * neither.
     */
    private int dataType;
    /**
     * Selection state lives in the data object itself, so it is serialized along with the rest of
     * the row.
     */
    private boolean selected;

    /**
     * Adapter hook that passes dataType through unchanged, e.g. 2 selects the layout registered
     * for type 2.
     */
    @Override
    public int getItemType() {
        return dataType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getRecommendPrice() {
        return recommendPrice;
    }

    public void setRecommendPrice(int recommendPrice) {
        this.recommendPrice = recommendPrice;
    }

    public int getDosage() {
        return dosage;
    }

    public void setDosage(int dosage) {
        this.dosage = dosage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUseStr() {
        return useStr;
    }

    public void setUseStr(String useStr) {
        this.useStr = useStr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public long getFatherId() {
        return fatherId;
    }

    public void setFatherId(long fatherId) {
        this.fatherId = fatherId;
    }

    public String getFatherclassName() {
        return fatherclassName;
    }

    public void setFatherclassName(String fatherclassName) {
        this.fatherclassName = fatherclassName;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
