/*
 * Bundles a client, an invoice and that invoice's product lines into one object. The fields are
 * public and also have getters and setters, and @Keep stops the class from being removed when code
 * is minified.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ProfitLossInvoiceData {

    public Client client;
    public Invoice invoice;
    public List<InvoiceProduct> invoiceProductList;

    public Client getClient() {
        return client;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public List<InvoiceProduct> getInvoiceProductList() {
        return invoiceProductList;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public void setInvoiceProductList(List<InvoiceProduct> invoiceProductList) {
        this.invoiceProductList = invoiceProductList;
    }
}
