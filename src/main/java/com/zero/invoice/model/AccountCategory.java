/*
 * Mutable holder for one statement row; it computes nothing, so balance is whatever running total
 * the caller set, and type and refund are plain int codes read by other code. @Keep stops code
 * shrinking from removing or renaming the class and its members.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * One line of an account statement: date, particular, amount and running balance; type and refund
 * tell in which column the amount stands.
 */
@Keep
public class AccountCategory {

    private int type;
    private int refund;
    /**
     * The date is kept as text, so any ordering of rows is up to the caller, not this field.
     */
    private String date;
    private String particular;
    private double amount;
    private double balance;

    public int getType() {
        return type;
    }

    public int getRefund() {
        return refund;
    }

    public String getDate() {
        return date;
    }

    public String getParticular() {
        return particular;
    }

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setParticular(String particular) {
        this.particular = particular;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
