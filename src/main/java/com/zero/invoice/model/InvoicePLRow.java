/*
 * Per-invoice profit-and-loss row holding the client name and the invoice date, number and key,
 * plus gross revenue and total discount. Values are only stored and returned, and no net figure is
 * derived here. A caller wanting revenue after discount computes it itself: for example, 500 gross
 * and 40 discount give 460.
 */
package com.zero.invoice.model;

public class InvoicePLRow {
    private String clientName;
    private String invoiceDate;
    private double grossRevenue;
    private double totalDiscount;

    private String invoiceNumber;
    private String invoiceKey;

    /**
     * Leaves all strings null and both amounts at 0.0 until they are set.
     */
    public InvoicePLRow() {
    }

    public String getClientName() {
        return clientName;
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

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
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

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }
}
