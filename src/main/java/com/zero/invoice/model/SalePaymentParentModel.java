/*
 * Groups a date string, three totals and a list of SalePaymentReportModel rows, each with a plain
 * getter and setter.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SalePaymentParentModel {

    /**
     * These totals are stored, not summed from reportModelList, so whoever fills this object must
     * set them to match the rows. A new instance reads 0.0 for each.
     */
    private double netSale, paymentIn, sale;
    private List<SalePaymentReportModel> reportModelList;
    /**
     * The date is a String, null until set, and its format is not checked here.
     */
    private String date;

    public String getDate() {
        return date;
    }

    public double getNetSale() {
        return netSale;
    }

    public double getPaymentIn() {
        return paymentIn;
    }

    public List<SalePaymentReportModel> getReportModelList() {
        return reportModelList;
    }

    public double getSale() {
        return sale;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNetSale(double netSale) {
        this.netSale = netSale;
    }

    public void setPaymentIn(double paymentIn) {
        this.paymentIn = paymentIn;
    }

    public void setReportModelList(List<SalePaymentReportModel> reportModelList) {
        this.reportModelList = reportModelList;
    }

    public void setSale(double sale) {
        this.sale = sale;
    }

}
