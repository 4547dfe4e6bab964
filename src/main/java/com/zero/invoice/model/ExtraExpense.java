/*
 * Serializable record of one extra expense, with remarks, category and payment-category keys, a
 * date, an expense number and an amount, each behind a plain getter and setter. The Keep
 * annotation stops code shrinking from stripping it.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ExtraExpense implements Serializable {


    public ExtraExpense() {
    }

    /**
     * The string fields start as empty strings, so a fresh instance returns "" rather than null
     * from its getters; they become null only through an explicit setter call with null. The
     * amount starts at 0.0.
     */
    private String remarks="";
    private String uniqueKeyCategory="";
    private String uniqueKeyPaymentCategory="";
    private String date="";
    private String expenseNumber="";
    private double  amount ;

    public double getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getExpenseNumber() {
        return expenseNumber;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUniqueKeyCategory() {
        return uniqueKeyCategory;
    }

    public String getUniqueKeyPaymentCategory() {
        return uniqueKeyPaymentCategory;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExpenseNumber(String expenseNumber) {
        this.expenseNumber = expenseNumber;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUniqueKeyCategory(String uniqueKeyCategory) {
        this.uniqueKeyCategory = uniqueKeyCategory;
    }

    public void setUniqueKeyPaymentCategory(String uniqueKeyPaymentCategory) {
        this.uniqueKeyPaymentCategory = uniqueKeyPaymentCategory;
    }
}
