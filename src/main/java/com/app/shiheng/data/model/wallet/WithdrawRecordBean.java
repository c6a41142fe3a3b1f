/*
 * Holds one withdrawal's double cash amount, int status code and long creation time; unset fields
 * read as 0, and no status value is given a meaning here.
 */
package com.app.shiheng.data.model.wallet;

/**
 * 提现记录，金额单位为分。
 */
public class WithdrawRecordBean {
    private double cash;
    private int status;
    private long createAt;

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }
}
