/*
 * Holds a list of Expense objects with a message and an int status. @Keep preserves the class and
 * its member names through code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.Expense;

import java.util.List;

@Keep
public class ExpenseResponse {
    private List<Expense> expenseList;
    private String message;
    /**
     * Status starts at 0; the list and message start as null.
     */
    private int status;

    public List<Expense> getExpenseList() {
        return expenseList;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setExpenseList(List<Expense> expenseList) {
        this.expenseList = expenseList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
