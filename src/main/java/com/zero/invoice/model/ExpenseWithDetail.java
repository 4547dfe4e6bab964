package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * An expense with the rows its keys point to: client, expense account and payment account (lists,
 * empty when no row matches).
 */
@Keep
public class ExpenseWithDetail {

    private Expense expense;
    private List<Client> client;
    private List<Account> account;
    private List<Account> paymentAccount;

    public Expense getExpense() {
        return expense;
    }

    public List<Client> getClient() {
        return client;
    }

    public List<Account> getAccount() {
        return account;
    }

    public List<Account> getPaymentAccount() {
        return paymentAccount;
    }

    public void setExpense(Expense expense) {
        this.expense = expense;
    }

    public void setClient(List<Client> client) {
        this.client = client;
    }

    public void setAccount(List<Account> account) {
        this.account = account;
    }

    public void setPaymentAccount(List<Account> paymentAccount) {
        this.paymentAccount = paymentAccount;
    }
}
