/*
 * Holds one ledger entry: an int type, a double amount, a remark and a long creation time.
 */
package com.app.shiheng.data.model.wallet;

/**
 * 收支明细中的一项，金额单位为分。
 */
public class IncomeBean {
    private int type;  //大于0为收入
    /**
     * A double, so adding up many entries can pick up binary rounding error; round to a fixed
     * number of places before showing totals.
     */
    private double amount;
    private String remark;
    private long createAt;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }
}
