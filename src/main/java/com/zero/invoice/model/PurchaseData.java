/*
 * Groups a purchase with its client, payments, product lines and an oldBalance figure. The fields
 * are public and also have getters and setters, and @Keep keeps the class through minification.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PurchaseData {

    public Client client;
    /**
     * oldBalance is its own double and defaults to 0.0; it is not derived from the purchase's
     * balance.
     */
    public double oldBalance;
    /**
     * These two lists are held apart from purchase.getPaymentList() and
     * purchase.getPurchaseProductList(), so setting one pair leaves the other unchanged.
     */
    public List<Payment> paymentList;
    public Purchase purchase;
    public List<PurchaseProduct> purchaseProductList;

    public Client getClient() {
        return client;
    }

    public double getOldBalance() {
        return oldBalance;
    }

    public List<Payment> getPaymentList() {
        return paymentList;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public List<PurchaseProduct> getPurchaseProductList() {
        return purchaseProductList;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setOldBalance(double oldBalance) {
        this.oldBalance = oldBalance;
    }

    public void setPaymentList(List<Payment> paymentList) {
        this.paymentList = paymentList;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    public void setPurchaseProductList(List<PurchaseProduct> purchaseProductList) {
        this.purchaseProductList = purchaseProductList;
    }

}
