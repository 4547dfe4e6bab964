package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * Pairs a SaleOrder with its client's company name.
 */
@Keep
public class SaleOrderWithClient {

    private String companyName;
    private SaleOrder saleOrder;

    public String getCompanyName() {
        return companyName;
    }

    public SaleOrder getSaleOrder() {
        return saleOrder;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setSaleOrder(SaleOrder saleOrder) {
        this.saleOrder = saleOrder;
    }
}
