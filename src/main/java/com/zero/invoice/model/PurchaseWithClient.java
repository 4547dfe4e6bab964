/*
 * Pairs a purchase with a company name; both fields are public and start as null, so they can be
 * read or written directly or through the accessors.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class PurchaseWithClient {

    public Purchase purchase;
    public String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }
}
