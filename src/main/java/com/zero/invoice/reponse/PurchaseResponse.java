/*
 * Carries a list of Purchase objects, a message and an int status through plain getters and
 * setters. @Keep preserves it through code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.Purchase;

import java.util.List;

@Keep
public class PurchaseResponse {
    private String message;
    private List<Purchase> purchaseList;
    /**
     * Status defaults to 0; the message and list default to null.
     */
    private int status;

    public String getMessage() {
        return message;
    }

    public List<Purchase> getPurchaseList() {
        return purchaseList;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPurchaseList(List<Purchase> purchaseList) {
        this.purchaseList = purchaseList;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
