/*
 * Bundles one transfer with the lists of candidate source and destination accounts. It stores the
 * references it is given without copying or checking them.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AccountTransferData {
    /**
     * Both lists are declared together and stay null until they are set.
     */
    private List<Account> fromAccountList, toAccountList;
    private AccountTransfer accountTransfer;

    public AccountTransfer getAccountTransfer() {
        return accountTransfer;
    }

    public List<Account> getFromAccountList() {
        return fromAccountList;
    }

    public List<Account> getToAccountList() {
        return toAccountList;
    }

    public void setAccountTransfer(AccountTransfer accountTransfer) {
        this.accountTransfer = accountTransfer;
    }

    public void setFromAccountList(List<Account> fromAccountList) {
        this.fromAccountList = fromAccountList;
    }

    public void setToAccountList(List<Account> toAccountList) {
        this.toAccountList = toAccountList;
    }
}
