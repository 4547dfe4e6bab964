/*
 * Holds a SaleOrder beside three strings, company name, client name and a number, each set on its
 * own. Nothing here derives them from the SaleOrder or checks that they match it, and each reads
 * null until set.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * Pairs a SaleOrder with its client's company name.
 */
@Keep
public class SaleOrderWithClient {

    private String companyName;
    private String clientName;
    /**
     * A String, so leading zeros or prefixes are kept exactly as given.
     */
    private String number;
    private SaleOrder saleOrder;

    public String getCompanyName() {
        return companyName;
    }

    public String getClientName() {
        return clientName;
    }

    public String getNumber() {
        return number;
    }

    public SaleOrder getSaleOrder() {
        return saleOrder;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSaleOrder(SaleOrder saleOrder) {
        this.saleOrder = saleOrder;
    }
}
