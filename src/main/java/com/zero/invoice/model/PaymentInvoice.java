/*
 * Pairs an Invoice with two amounts, paidAmount and lastPaymentAmount, through public fields that
 * the getters and setters also expose.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class PaymentInvoice {

    /**
     * Public fields can be written directly, skipping the setters, and the invoice starts null.
     */
    public Invoice invoice;

    public double paidAmount;

    public double lastPaymentAmount;


    public Invoice getInvoice() {
        return invoice;
    }

    public double getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public void setLastPaymentAmount(double lastPaymentAmount) {
        this.lastPaymentAmount = lastPaymentAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }
}
