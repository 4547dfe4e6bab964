/*
 * Carries one row of a purchase and payment-out report: a date, a client's name, key, business id
 * and type, and three totals. Each member simply reads or writes one field, and nothing is
 * computed here.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class PurchasePaymentReportModel {
    private String date;
    private String clientName;
    private String clientKey;
    private String businessId;

    /**
     * The three totals are stored independently and each setter overwrites only its own value, so
     * totalNetPurchase is never derived from the other two here; whoever fills the row must keep
     * them consistent.
     */
    private double totalPurchase;
    private double totalPaymentOut;
    private double totalNetPurchase;
    /**
     * clientType is a plain int that defaults to 0 like the unset totals; this class gives none of
     * its values a meaning.
     */
    private int clientType;

    public String getBusinessId() {
        return businessId;
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getClientName() {
        return clientName;
    }

    public int getClientType() {
        return clientType;
    }

    public String getDate() {
        return date;
    }

    public double getTotalNetPurchase() {
        return totalNetPurchase;
    }

    public double getTotalPaymentOut() {
        return totalPaymentOut;
    }

    public double getTotalPurchase() {
        return totalPurchase;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTotalNetPurchase(double totalNetPurchase) {
        this.totalNetPurchase = totalNetPurchase;
    }

    public void setTotalPaymentOut(double totalPaymentOut) {
        this.totalPaymentOut = totalPaymentOut;
    }

    public void setTotalPurchase(double totalPurchase) {
        this.totalPurchase = totalPurchase;
    }
}
