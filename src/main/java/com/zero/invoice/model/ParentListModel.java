/*
 * Groups one date string with payment-in, payment-out, purchase and sale figures, where purchase
 * and sale each have two doubles, plus lists of ReportModel and ReportProductModel under that
 * date. It only stores values, and no figure here is computed from the lists.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ParentListModel {

    /**
     * The date is a String, so grouping or sorting by it follows whatever string format the caller
     * chooses.
     */
    private String date;
    private double paymentIn;
    private double paymentOut;
    /**
     * purchase and purchaseAmount are separate fields, as are sale and saleAmount, and setting one
     * field of a pair leaves the other unchanged.
     */
    private double purchase;
    private double purchaseAmount;

    /**
     * Both lists stay null until set, and the setters keep the caller's list reference rather than
     * a copy.
     */
    private List<ReportModel> reportModelList;
    private List<ReportProductModel> reportProductModelList;

    private double sale;
    private double saleAmount;

    public String getDate() {
        return date;
    }

    public double getPaymentIn() {
        return paymentIn;
    }

    public double getPaymentOut() {
        return paymentOut;
    }

    public double getPurchase() {
        return purchase;
    }

    public double getPurchaseAmount() {
        return purchaseAmount;
    }

    public List<ReportModel> getReportModelList() {
        return reportModelList;
    }

    public List<ReportProductModel> getReportProductModelList() { return reportProductModelList; }

    public double getSale() {
        return sale;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPaymentIn(double paymentIn) {
        this.paymentIn = paymentIn;
    }

    public void setPaymentOut(double paymentOut) {
        this.paymentOut = paymentOut;
    }

    public void setPurchase(double purchase) {
        this.purchase = purchase;
    }

    public void setPurchaseAmount(double purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }

    public void setReportModelList(List<ReportModel> reportModelList) {
        this.reportModelList = reportModelList;
    }

    public void setReportProductModelList(List<ReportProductModel> reportProductModelList) { this.reportProductModelList = reportProductModelList; }

    public void setSale(double sale) {
        this.sale = sale;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }
}
