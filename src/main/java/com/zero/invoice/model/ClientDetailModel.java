/*
 * Groups one client with its invoice list and payment list so the three can be handed around as a
 * single object.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ClientDetailModel {

    private Client client;
    /**
     * Both lists are null until set, and the setters store the given references rather than
     * copies.
     */
    private List<Invoice> invoiceList;
    private List<Payment> paymentList;

    public ClientDetailModel() {
    }

    public Client getClient() {
        return client;
    }

    public List<Invoice> getInvoiceList() {
        return invoiceList;
    }

    public List<Payment> getPaymentList() {
        return paymentList;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setInvoiceList(List<Invoice> invoiceList) {
        this.invoiceList = invoiceList;
    }

    public void setPaymentList(List<Payment> paymentList) {
        this.paymentList = paymentList;
    }
}
