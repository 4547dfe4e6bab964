/*
 * Summary row for one expense: its key, number, client name, date, amount, remarks, a
 * string-valued extra expense list and a numeric user id. Each field has a plain getter and
 * setter, with no checks or derived values. The Keep annotation stops code shrinking from
 * stripping the class.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class ExpenseSummary {

    private String uniqueKeyExpense;
    private String expenseNumber;
    private String clientName;
    private String expenseDate;
    private double amount;
    private String remarks;
    /**
     * Held as a single String rather than a list; any parsing of its contents happens outside this
     * class.
     */
    private String extraExpenseList;
    private long userId;

    /**
     * Leaves every string null, the amount at 0.0 and userId at 0 until they are set.
     */
    public ExpenseSummary() {
    }

    public double getAmount() {
        return amount;
    }

    public String getClientName() {
        return clientName;
    }

    public String getExpenseDate() {
        return expenseDate;
    }

    public String getExpenseNumber() {
        return expenseNumber;
    }

    public String getExtraExpenseList() {
        return extraExpenseList;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUniqueKeyExpense() {
        return uniqueKeyExpense;
    }

    public long getUserId() {
        return userId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setExpenseDate(String expenseDate) {
        this.expenseDate = expenseDate;
    }

    public void setExpenseNumber(String expenseNumber) {
        this.expenseNumber = expenseNumber;
    }

    public void setExtraExpenseList(String extraExpenseList) {
        this.extraExpenseList = extraExpenseList;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUniqueKeyExpense(String uniqueKeyExpense) {
        this.uniqueKeyExpense = uniqueKeyExpense;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
