/*
 * Holds a list of PurchaseOrder objects along with a message and an int status. @Keep preserves
 * the class and its member names through code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.PurchaseOrder;

import java.util.List;

@Keep
public class PurchaseOrderResponse {
    private String message;
    private List<PurchaseOrder> purchaseOrderList;
    /**
     * Status starts at 0, and the list and message start as null, until their setters run.
     */
    private int status;

    public String getMessage() {
        return message;
    }

    public List<PurchaseOrder> getPurchaseOrderList() {
        return purchaseOrderList;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPurchaseOrderList(List<PurchaseOrder> purchaseOrderList) {
        this.purchaseOrderList = purchaseOrderList;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
