/*
 * Groups an invoice with its product lines, client, payments and an oldBalance value so they can
 * be handled together. Fields are public and the accessors only read or write them, so direct
 * field access and the accessors behave the same. The invoiceProductList and paymentList here are
 * separate fields from the lists held inside the Invoice itself.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class InvoiceData {
    public Invoice invoice;
    public List<InvoiceProduct> invoiceProductList;
    public Client client;

    public double getOldBalance() {
        return oldBalance;
    }

    public void setOldBalance(double oldBalance) {
        this.oldBalance = oldBalance;
    }

    /**
     * oldBalance defaults to 0.0 until set.
     */
    public double oldBalance;
    public List<Payment> paymentList;

    public void setClient(Client client) {
        this.client = client;
    }

    public Client getClient() {
        return client;
    }

    public List<InvoiceProduct> getInvoiceProductList() {
        return invoiceProductList;
    }

    public void setInvoiceProductList(List<InvoiceProduct> invoiceProductList) {
        this.invoiceProductList = invoiceProductList;
    }


    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public void setPaymentList(List<Payment> paymentList) {
        this.paymentList = paymentList;
    }

    public List<Payment> getPaymentList() {
        return paymentList;
    }
}
