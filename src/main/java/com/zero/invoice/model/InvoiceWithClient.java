/*
 * Pairs an Invoice with a company name string. The fields are public, so they can be read or
 * written directly as well as through the accessors, with the same effect either way.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class InvoiceWithClient {

    public String companyName;
    public Invoice invoice;

    public String getCompanyName() {
        return companyName;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }
}
