/*
 * Pairs a purchase order with a company name in one object; both fields are public and start as
 * null, so they can be set directly as well as through the accessors.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class PurchaseOrderWithClient {

    public PurchaseOrder purchaseOrder;
    public String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public PurchaseOrder getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setPurchaseOrder(PurchaseOrder purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }
}
