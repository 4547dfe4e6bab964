/*
 * Holds a list of Invoice objects, a message and an int status, using plain accessors, and @Keep
 * preserves it through code shrinking.
 */
package com.zero.invoice.reponse;

import androidx.annotation.Keep;

import com.zero.invoice.model.Invoice;

import java.util.List;

@Keep
public class InvoiceResponse {
    private List<Invoice> invoiceList;
    private String message;
    /**
     * Status is 0, and the list and message are null, until set.
     */
    private int status;

    public List<Invoice> getInvoiceList() {
        return invoiceList;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setInvoiceList(List<Invoice> invoiceList) {
        this.invoiceList = invoiceList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
