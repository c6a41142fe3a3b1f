/*
 * Holds the reply of ServerAPI.withDrawTaxMoney: the amount that will arrive and the fee charged.
 * Both are ints that start at zero.
 */
package com.app.shiheng.data.model.wallet;

public class TactorageBean {
    /**
     * 到帐金额
     */
    private int arrivalAmount;
    /**
     * 手续费
     */
    private int commission;

    public int getArrivalAmount() {
        return arrivalAmount;
    }

    public void setArrivalAmount(int arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public int getCommission() {
        return commission;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }
}
