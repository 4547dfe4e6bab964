/*
 * Holds a list of Account objects together with a message and an int status. @Keep preserves the
 * class and its member names through code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.Account;

import java.util.List;

@Keep
public class AccountResponse {
    private List<Account> accountList;
    private String message;
    /**
     * Status starts at 0, and the list and message start as null, until their setters run.
     */
    private int status;

    public List<Account> getAccountList() {
        return accountList;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setAccountList(List<Account> accountList) {
        this.accountList = accountList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
