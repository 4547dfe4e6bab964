/*
 * Groups one account with the payments, expenses and transfers linked to it, and filters them when
 * read. Each list getter builds a new list with only the entries dated on or after the account's
 * opening date and not marked deleted. Setters store the raw lists and getters never change them.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AccountCategoryDetail {
    /**
     * Must be set before any list getter runs, because each getter reads its opening date.
     */
    public Account account;
    public List<Payment> paymentList;
    public List<Expense> expenseList;
    public List<AccountTransfer> accountTransferList;
    public List<AccountTransfer> accountFromTrasnferList;


    public Account getAccount() {
        return account;
    }

    public List<AccountTransfer> getAccountFromTrasnferList() {
        List<AccountTransfer> newAccountTransferList = new ArrayList<>();
        for (AccountTransfer accountTransfer : accountFromTrasnferList) {
            // Dates compare as text, so the check follows the calendar only if both strings use
            // one sortable format. A null list, account or date throws NullPointerException.
            if (accountTransfer.getDate().compareTo(account.getOpeningDate()) >= 0 && accountTransfer.getDeleted() == 0) {
                newAccountTransferList.add(accountTransfer);
            }

        }
        return newAccountTransferList;

    }

    public List<AccountTransfer> getAccountTransferList() {
        List<AccountTransfer> newAccountTransferList = new ArrayList<>();
        for (AccountTransfer accountTransfer : accountTransferList) {
            if (accountTransfer.getDate().compareTo(account.getOpeningDate()) >= 0 && accountTransfer.getDeleted() == 0) {
                newAccountTransferList.add(accountTransfer);
            }

        }
        return newAccountTransferList;

    }

    public List<Expense> getExpenseList() {
        List<Expense> newExpenseList = new ArrayList<>();
        for (Expense expense : expenseList) {
            if (expense.getExpenseDate().compareTo(account.getOpeningDate()) >= 0 && expense.getDeleted() == 0) {
                newExpenseList.add(expense);
            }

        }
        return newExpenseList;
    }

    public List<Payment> getPaymentList() {
        List<Payment> newPaymentList = new ArrayList<>();
        for (Payment payment : paymentList) {
            // A payment is also left out when getAdvancePaymentKey is non-null, so payments tied
            // to an advance do not appear in this account's list.
            if (payment.getDate().compareTo(account.getOpeningDate()) >= 0 && payment.getDeleted() == 0 && payment.getAdvancePaymentKey() ==  null) {
                newPaymentList.add(payment);
            }

        }
        return newPaymentList;

    }

    public void setAccount(Account account) {
        this.account = account;
    }



    public void setAccountFromTrasnferList(List<AccountTransfer> accountFromTrasnferList) {
        this.accountFromTrasnferList = accountFromTrasnferList;
    }

    public void setAccountTransferList(List<AccountTransfer> accountTransferList) {
        this.accountTransferList = accountTransferList;
    }

    public void setExpenseList(List<Expense> expenseList) {
        this.expenseList = expenseList;
    }

    public void setPaymentList(List<Payment> paymentList) {
        this.paymentList = paymentList;
    }
}
