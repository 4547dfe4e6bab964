/*
 * Per-invoice profit-and-loss record holding identifying fields, gross revenue, total discount,
 * and cost of goods sold with net profit under three costing methods (FIFO, LIFO, average). Every
 * value is set independently through its setter. None of the net profits is recomputed when
 * revenue, discount or cost changes. The Keep annotation stops code shrinking from stripping the
 * class.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class InvoiceProfitLoss {
    private String invoiceNumber;
    private String invoiceDate;
    private String clientName;
    private String invoiceKey;

    private double totalDiscount;
    private double grossRevenue;

    /**
     * Each cost field pairs with the net-profit field below it; keeping them consistent is up to
     * the code that fills this object.
     */
    private double cogsFifo;
    private double netProfitFifo;

    private double cogsLifo;
    private double netProfitLifo;

    private double cogsAvg;
    private double netProfitAvg;

    /**
     * Leaves the strings null and all amounts at 0.0 until they are set.
     */
    public InvoiceProfitLoss() {
    }

    /**
     * Returns the stored LIFO net profit unchanged, not a value computed from revenue, discount
     * and cost, so it reflects whatever setNetProfitLifo last stored.
     */
    public double getAmt() {
        return netProfitLifo;
    }

    public String getClientName() {
        return clientName;
    }

    public double getCogsAvg() {
        return cogsAvg;
    }

    public double getCogsFifo() {
        return cogsFifo;
    }

    public double getCogsLifo() {
        return cogsLifo;
    }

    public double getGrossRevenue() {
        return grossRevenue;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceKey() {
        return invoiceKey;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public double getNetProfitAvg() {
        return netProfitAvg;
    }

    public double getNetProfitFifo() {
        return netProfitFifo;
    }

    public double getNetProfitLifo() {
        return netProfitLifo;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCogsAvg(double cogsAvg) {
        this.cogsAvg = cogsAvg;
    }

    public void setCogsFifo(double cogsFifo) {
        this.cogsFifo = cogsFifo;
    }

    public void setCogsLifo(double cogsLifo) {
        this.cogsLifo = cogsLifo;
    }

    public void setGrossRevenue(double grossRevenue) {
        this.grossRevenue = grossRevenue;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceKey(String invoiceKey) {
        this.invoiceKey = invoiceKey;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setNetProfitAvg(double netProfitAvg) {
        this.netProfitAvg = netProfitAvg;
    }

    public void setNetProfitFifo(double netProfitFifo) {
        this.netProfitFifo = netProfitFifo;
    }

    /**
     * This value is also what getAmt returns.
     */
    public void setNetProfitLifo(double netProfitLifo) {
        this.netProfitLifo = netProfitLifo;
    }

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }
}
