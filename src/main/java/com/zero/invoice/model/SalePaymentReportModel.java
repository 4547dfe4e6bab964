/*
 * Holds one row: a client's key, name, type and business id, together with a date and three
 * totals. Every field can be set without checks and is read back unchanged.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class SalePaymentReportModel {

    /**
     * These are three independent doubles. totalNetSales is not computed here from totalSales or
     * totalPaymentIn, so setters must be called with values that already agree.
     */
    private double totalNetSales, totalPaymentIn, totalSales;
    /**
     * clientType is a plain int that starts at 0, with no named values defined in this class.
     */
    private int clientType;
    /**
     * All four strings start null. clientKey and businessId are kept as text, not numbers.
     */
    private String businessId, clientKey, clientName, date;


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

    public double getTotalNetSales() {
        return totalNetSales;
    }

    public double getTotalPaymentIn() {
        return totalPaymentIn;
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

    public void setTotalNetSales(double totalNetSales) {
        this.totalNetSales = totalNetSales;
    }

    public void setTotalPaymentIn(double totalPaymentIn) {
        this.totalPaymentIn = totalPaymentIn;
    }

    public void setTotalSales(double totalSales) {
        this.totalSales = totalSales;
    }
}
