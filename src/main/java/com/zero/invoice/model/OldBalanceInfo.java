/*
 * Groups four double amounts into one object: advance, balance, expense and opening balance. Each
 * defaults to 0.0 until its setter is called.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class OldBalanceInfo {

    private double advance;
    /**
     * Nothing here derives balance from the other three amounts; it holds whatever value the
     * setter last received.
     */
    private double balance;
    private double expense;
    private double openingBalance;

    public double getAdvance() {
        return advance;
    }

    public double getBalance() {
        return balance;
    }

    public double getExpense() {
        return expense;
    }

    public double getOpeningBalance() {
        return openingBalance;
    }

    public void setAdvance(double advance) {
        this.advance = advance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setExpense(double expense) {
        this.expense = expense;
    }

    public void setOpeningBalance(double openingBalance) {
        this.openingBalance = openingBalance;
    }
}
