/*
 * Holds one report row with a client key, name, business id, a date, three amounts and a tax list,
 * each reached through a plain getter and setter.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SalePurchaseReportModel {

    /**
     * taxAmount, totalGross and totalNet start at 0.0 and are not linked to each other. taxAmount
     * is not summed from taxEntityList here.
     */
    private double taxAmount, totalGross, totalNet;
    /**
     * Starts null. setTaxEntityList keeps the caller's reference, so edits to that list show
     * through the getter.
     */
    private List<TaxEntity> taxEntityList;
    /**
     * These strings start null, and date has no format checked here.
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

    public String getDate() {
        return date;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public List<TaxEntity> getTaxEntityList() {
        return taxEntityList;
    }

    public double getTotalGross() {
        return totalGross;
    }

    public double getTotalNet() {
        return totalNet;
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

    public void setDate(String date) {
        this.date = date;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxEntityList(List<TaxEntity> taxEntityList) {
        this.taxEntityList = taxEntityList;
    }

    public void setTotalGross(double totalGross) {
        this.totalGross = totalGross;
    }

    public void setTotalNet(double totalNet) {
        this.totalNet = totalNet;
    }
}
