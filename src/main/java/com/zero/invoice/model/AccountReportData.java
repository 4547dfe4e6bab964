/*
 * Carries one account's figures for a report: its name, key, type, opening date and balance, a
 * total amount, and separate totals for expenses and for transfers in each direction. Each of
 * these also has its own opening-balance part. It only stores values, with a getter and setter for
 * each field, and the code that fills it decides how they are computed.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * It is Serializable with the default serialVersionUID, so adding, removing or renaming fields
 * changes the serialized form and older serialized copies no longer read back.
 */
@Keep
public class AccountReportData implements Serializable {
    private String name;
    private String uniqueKey;
    private double amount;
    private String openingDate;
    private double openingBalance;
    private int type;
    /**
     * The four opening-balance parts hold the shares from payments, expenses, transfers to and
     * transfers from. Nothing here adds them together, so the caller must derive any total.
     */
    private double paymentOpeningBalance;
    private double expenseOpeningBalance;
    private double toTransferOpeningBalance;
    private double fromTransferOpeningBalance;
    /**
     * These amounts are plain doubles that default to 0.0, so an unset field reads as a zero total
     * rather than as missing.
     */
    private double expenseAmount;
    private double toTransferAmount;
    private double fromTransferAmount;

    public double getAmount() {
        return amount;
    }

    public double getExpenseAmount() {
        return expenseAmount;
    }

    public double getExpenseOpeningBalance() {
        return expenseOpeningBalance;
    }

    public double getFromTransferAmount() {
        return fromTransferAmount;
    }

    public double getFromTransferOpeningBalance() {
        return fromTransferOpeningBalance;
    }

    public String getName() {
        return name;
    }

    public double getOpeningBalance() {
        return openingBalance;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public double getPaymentOpeningBalance() {
        return paymentOpeningBalance;
    }

    public double getToTransferAmount() {
        return toTransferAmount;
    }

    public double getToTransferOpeningBalance() {
        return toTransferOpeningBalance;
    }

    public int getType() {
        return type;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setExpenseAmount(double expenseAmount) {
        this.expenseAmount = expenseAmount;
    }

    public void setExpenseOpeningBalance(double expenseOpeningBalance) {
        this.expenseOpeningBalance = expenseOpeningBalance;
    }

    public void setFromTransferAmount(double fromTransferAmount) {
        this.fromTransferAmount = fromTransferAmount;
    }

    public void setFromTransferOpeningBalance(double fromTransferOpeningBalance) {
        this.fromTransferOpeningBalance = fromTransferOpeningBalance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpeningBalance(double openingBalance) {
        this.openingBalance = openingBalance;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public void setPaymentOpeningBalance(double paymentOpeningBalance) {
        this.paymentOpeningBalance = paymentOpeningBalance;
    }

    public void setToTransferAmount(double toTransferAmount) {
        this.toTransferAmount = toTransferAmount;
    }

    public void setToTransferOpeningBalance(double toTransferOpeningBalance) {
        this.toTransferOpeningBalance = toTransferOpeningBalance;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
}
