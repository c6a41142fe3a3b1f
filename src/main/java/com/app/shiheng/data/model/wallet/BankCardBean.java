/*
 * Holds one bound card's bank, number, holder and branch details, all as Strings behind plain
 * getters and setters, with no masking or format checks.
 */
package com.app.shiheng.data.model.wallet;

import java.io.Serializable;

/**
 * 已绑定的银行卡；经 Intent 传递，故实现 Serializable。
 */
public class BankCardBean implements Serializable {
    private String bankName;
    private String bankIcon;
    /**
     * A String, so leading zeros and digit runs longer than a long can hold are kept; getCardNo
     * returns the full stored text, and any shortening for display is up to the caller.
     */
    private String cardNo;
    private String cardholderName;
    /**
     * Also kept as text, so this class never validates its format.
     */
    private String identifier;  //身份证号
    private String branch;  //支行
    private String openingLocation;  //开户地

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getOpeningLocation() {
        return openingLocation;
    }

    public void setOpeningLocation(String openingLocation) {
        this.openingLocation = openingLocation;
    }
}
