/*
 * Carries one row of a combined report for a client on a date: purchase and sales totals and
 * payments in and out, along with the client's name, key, business id and type. Every member reads
 * or writes one field, and no total is calculated or compared here.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class ReportModel {
    private String date;
    private String clientName;
    private String clientKey;
    private String businessId;

    /**
     * The four totals are independent doubles that default to 0.0, so a row where only sales were
     * set still reports zero purchases and payments rather than a missing value.
     */
    private double totalPurchase;
    private double totalSales;
    private double totalPaymentIn;
    private double totalPaymentOut;
    /**
     * clientType defaults to 0, and this class assigns no meaning to its values.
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


    public double getTotalPaymentIn() {
        return totalPaymentIn;
    }

    public double getTotalPaymentOut() {
        return totalPaymentOut;
    }

    public double getTotalPurchase() {
        return totalPurchase;
    }

    public double getTotalSales() {
        return totalSales;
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


    public void setTotalPaymentIn(double totalPaymentIn) {
        this.totalPaymentIn = totalPaymentIn;
    }

    public void setTotalPaymentOut(double totalPaymentOut) {
        this.totalPaymentOut = totalPaymentOut;
    }

    public void setTotalPurchase(double totalPurchase) {
        this.totalPurchase = totalPurchase;
    }

    public void setTotalSales(double totalSales) {
        this.totalSales = totalSales;
    }
}
