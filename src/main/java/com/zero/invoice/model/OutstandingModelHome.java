/*
 * Holds home-screen totals as public fields: advance, balance, opening balance and sales, plus an
 * unpaid count. Each value can be read or written either directly or through its accessor.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class OutstandingModelHome {

    /**
     * The setters only assign and do no checks, so writing a field directly has the same effect as
     * calling its setter.
     */
    public double advance;
    public double balance;
    public double openingBalance;
    public double sales;
    /**
     * unpaid is an int count, unlike the double amounts around it, and it defaults to 0.
     */
    public int unpaid;

    public double getAdvance() {
        return advance;
    }

    public double getBalance() {
        return balance;
    }

    public double getOpeningBalance() {
        return openingBalance;
    }

    public double getSales() {
        return sales;
    }

    public int getUnpaid() {
        return unpaid;
    }

    public void setAdvance(double advance) {
        this.advance = advance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setOpeningBalance(double openingBalance) {
        this.openingBalance = openingBalance;
    }

    public void setSales(double sales) {
        this.sales = sales;
    }

    public void setUnpaid(int unpaid) {
        this.unpaid = unpaid;
    }
}
