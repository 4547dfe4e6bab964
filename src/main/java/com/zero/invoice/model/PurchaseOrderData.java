/*
 * Groups a purchase order with its client and product lines. The class implements Serializable and
 * is marked @Keep, and its public fields are also reachable through getters and setters.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class PurchaseOrderData implements Serializable {

    public Client client;
    /**
     * Serializing this object also serializes the nested client, the order and every list element,
     * so each must be serializable at runtime.
     */
    public PurchaseOrder purchaseOrder;
    /**
     * This list is held apart from purchaseOrder.getPurchaseOrderProductList(), so setting one
     * leaves the other unchanged.
     */
    public List<PurchaseOrderProduct> purchaseOrderProductList;

    public Client getClient() {
        return client;
    }

    public PurchaseOrder getPurchaseOrder() {
        return purchaseOrder;
    }

    public List<PurchaseOrderProduct> getPurchaseOrderProductList() {
        return purchaseOrderProductList;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setPurchaseOrder(PurchaseOrder purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public void setPurchaseOrderProductList(List<PurchaseOrderProduct> purchaseOrderProductList) {
        this.purchaseOrderProductList = purchaseOrderProductList;
    }
}
