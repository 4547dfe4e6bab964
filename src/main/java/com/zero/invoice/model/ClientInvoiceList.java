/*
 * Bundles a Client with totals computed elsewhere; it does no arithmetic and holds the Client by
 * reference, so changes to that object show through getClient.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * A client with its totals: balance due, count of unpaid bills, advance paid and expenses.
 */
@Keep
public class ClientInvoiceList {

    private Client client;
    /**
     * balance, advance and expense are stored apart; nothing here nets one against another.
     */
    private double balance;
    /**
     * A count of bills, hence int, while the money totals around it are double.
     */
    private int unpaid;
    private double advance;
    private double expense;

    public Client getClient() {
        return client;
    }

    public double getBalance() {
        return balance;
    }

    public int getUnpaid() {
        return unpaid;
    }

    public double getAdvance() {
        return advance;
    }

    public double getExpense() {
        return expense;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setUnpaid(int unpaid) {
        this.unpaid = unpaid;
    }

    public void setAdvance(double advance) {
        this.advance = advance;
    }

    public void setExpense(double expense) {
        this.expense = expense;
    }
}
