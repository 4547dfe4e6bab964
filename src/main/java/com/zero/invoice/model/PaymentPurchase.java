/*
 * Pairs a Purchase with paidAmount and lastPaymentAmount, the same shape as PaymentInvoice, via
 * public fields and accessors.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class PaymentPurchase {

    /**
     * Public and initially null; code may read or assign it without the accessors.
     */
    public Purchase purchase;

    public double paidAmount;

    public double lastPaymentAmount;


    public double getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public void setLastPaymentAmount(double lastPaymentAmount) {
        this.lastPaymentAmount = lastPaymentAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }
}
