/*
 * Groups a date string, three amounts and a list of SalePurchaseReportModel rows, each with a
 * plain getter and setter.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SalePurchaseParentModel {

    /**
     * grossAmount, netAmount and taxAmount are stored separately, and none is computed from the
     * others or from reportModelList. Whoever fills this object must keep them consistent, for
     * example by setting all three together.
     */
    private double grossAmount, netAmount, taxAmount;
    private List<SalePurchaseReportModel> reportModelList;
    /**
     * The date is a String, null until set.
     */
    private String date;

    public String getDate() {
        return date;
    }

    public double getGrossAmount() {
        return grossAmount;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public List<SalePurchaseReportModel> getReportModelList() {
        return reportModelList;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGrossAmount(double grossAmount) {
        this.grossAmount = grossAmount;
    }

    public void setNetAmount(double netAmount) {
        this.netAmount = netAmount;
    }

    public void setReportModelList(List<SalePurchaseReportModel> reportModelList) {
        this.reportModelList = reportModelList;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }
}
