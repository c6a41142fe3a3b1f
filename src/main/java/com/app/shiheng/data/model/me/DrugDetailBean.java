/*
 * Holds one drug's instruction-sheet data as seventeen String fields, each reached through a plain
 * getter and setter with no validation, trimming or defaults. Nothing is derived, so each getter
 * returns exactly what its setter last stored, and any section never set reads as null. The class
 * does not implement Serializable, so ObjectOutputStream.writeObject throws
 * NotSerializableException for it, and it has to be turned into another form before crossing a
 * serialization boundary.
 */
package com.app.shiheng.data.model.me;

/**
 * 药品说明书详情。
 */
public class DrugDetailBean {
    /**
     * Every field below starts as null and nothing here substitutes an empty string, so a screen
     * showing the sheet has to allow null in any of them.
     */
    private String drugName;
    /**
     * Stored as raw text; nothing checks that it is a well-formed address before the getter hands
     * it out.
     */
    private String imageURL;
    private String ingredients;
    private String properties;
    private String description;
    private String specification;
    private String dosageAndadministration;
    private String adverseReactions;
    private String contraindications;
    private String precaution;
    private String pharmacologicalActions;
    private String storage;
    /**
     * Kept as free text, not a date or number, so no parsing, expiry check or comparison happens
     * in this class.
     */
    private String validity;
    /**
     * Also plain text; any format rule for this value has to be enforced by whoever calls the
     * setter.
     */
    private String drugApprovalNumber;
    private String company;
    private String companyAddress;
    private String clinicalTral;

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getDosageAndadministration() {
        return dosageAndadministration;
    }

    public void setDosageAndadministration(String dosageAndadministration) {
        this.dosageAndadministration = dosageAndadministration;
    }

    public String getAdverseReactions() {
        return adverseReactions;
    }

    public void setAdverseReactions(String adverseReactions) {
        this.adverseReactions = adverseReactions;
    }

    public String getContraindications() {
        return contraindications;
    }

    public void setContraindications(String contraindications) {
        this.contraindications = contraindications;
    }

    public String getPrecaution() {
        return precaution;
    }

    public void setPrecaution(String precaution) {
        this.precaution = precaution;
    }

    public String getPharmacologicalActions() {
        return pharmacologicalActions;
    }

    public void setPharmacologicalActions(String pharmacologicalActions) {
        this.pharmacologicalActions = pharmacologicalActions;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getDrugApprovalNumber() {
        return drugApprovalNumber;
    }

    public void setDrugApprovalNumber(String drugApprovalNumber) {
        this.drugApprovalNumber = drugApprovalNumber;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getClinicalTral() {
        return clinicalTral;
    }

    public void setClinicalTral(String clinicalTral) {
        this.clinicalTral = clinicalTral;
    }
}
