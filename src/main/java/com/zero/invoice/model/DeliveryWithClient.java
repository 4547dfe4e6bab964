/*
 * Joins a delivery with one extra value, the client's company name; both fields are set by the
 * caller and either may be null, since nothing here checks them.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * Pairs a DeliveryChallan with its client's company name.
 */
@Keep
public class DeliveryWithClient {

    private String companyName;
    private DeliveryChallan deliveryChallan;

    public String getCompanyName() {
        return companyName;
    }

    public DeliveryChallan getDeliveryChallan() {
        return deliveryChallan;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDeliveryChallan(DeliveryChallan deliveryChallan) {
        this.deliveryChallan = deliveryChallan;
    }
}
