/*
 * Holds a list of AccountTransfer objects, stored under the name accountTransferList, plus a
 * message and an int status. @Keep preserves the class through code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.AccountTransfer;

import java.util.List;

@Keep
public class FundTransferResponse {
    private List<AccountTransfer> accountTransferList;
    private String message;
    /**
     * Status defaults to 0, and the list and message default to null.
     */
    private int status;

    public List<AccountTransfer> getAccountTransferList() {
        return accountTransferList;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setAccountTransferList(List<AccountTransfer> accountTransferList) {
        this.accountTransferList = accountTransferList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
