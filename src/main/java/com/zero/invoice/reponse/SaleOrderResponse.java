/*
 * Holds a list of SaleOrder objects with a message and an int status. @Keep preserves the class
 * and its member names through code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.SaleOrder;

import java.util.List;

@Keep
public class SaleOrderResponse {
    private String message;
    private List<SaleOrder> saleOrderList;
    /**
     * Status is 0, and the list and message are null, until set.
     */
    private int status;

    public String getMessage() {
        return message;
    }

    public List<SaleOrder> getSaleOrderList() {
        return saleOrderList;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSaleOrderList(List<SaleOrder> saleOrderList) {
        this.saleOrderList = saleOrderList;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
