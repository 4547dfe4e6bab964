/*
 * Groups PurchasePaymentReportModel rows under one date, with purchase, payment-out and net
 * purchase amounts for the group. Those amounts are stored separately and never summed from
 * reportModelList here, so a caller that changes the list must also update them.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PurhcasePaymentParentModel {
    private String date;
    private double paymentOut;
    private double netPurchase;
    private double purchase;
    /**
     * Null until set; the setter keeps the caller's list itself rather than a copy.
     */
    private List<PurchasePaymentReportModel> reportModelList;

    public String getDate() {
        return date;
    }

    public double getNetPurchase() {
        return netPurchase;
    }

    public double getPaymentOut() {
        return paymentOut;
    }

    public double getPurchase() {
        return purchase;
    }

    public List<PurchasePaymentReportModel> getReportModelList() {
        return reportModelList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNetPurchase(double netPurchase) {
        this.netPurchase = netPurchase;
    }

    public void setPaymentOut(double paymentOut) {
        this.paymentOut = paymentOut;
    }

    public void setPurchase(double purchase) {
        this.purchase = purchase;
    }

    public void setReportModelList(List<PurchasePaymentReportModel> reportModelList) {
        this.reportModelList = reportModelList;
    }
}
