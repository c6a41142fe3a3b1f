/*
 * Holds four double money figures and an int card status, with no arithmetic between them; nothing
 * here keeps, for example, balance at or below accountBalance.
 */
package com.app.shiheng.data.model.wallet;

/**
 * 钱包，金额单位为分。
 */
public class WalletBean {
    private double accountBalance;  //账户余额
    private double balance;  //可提现金额
    private double income;  //本月收入
    private double incomeSum;  //累计收入
    /**
     * An unfilled bean reads 0 here, so a failed or partial load looks the same as the state the
     * comment describes.
     */
    private int cardStatus;  //0未绑卡

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getIncomeSum() {
        return incomeSum;
    }

    public void setIncomeSum(double incomeSum) {
        this.incomeSum = incomeSum;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }
}
