/*
 * Inventory report entry for one product: key, name, quantity, amount, a boolean direction flag,
 * date and unit. The flag is a single field reachable under two names, isInOut/setInOut and
 * isInbound/setInbound, so either pair reads or changes the same value.
 */
package com.zero.invoice.model;

/**
 * Model class for inventory report data
 */
public class InventoryReportData {
    private String productKey;
    private String productName;
    private double quantity;
    private double amount;
    private boolean inOut;
    private String date;
    private String unit;

    public InventoryReportData() {
    }

    /**
     * Sets every field in one call; the no-argument constructor instead leaves the strings null,
     * the numbers at 0.0 and the flag false.
     */
    public InventoryReportData(String productKey, String productName, double quantity,
                               double amount, boolean inOut, String date, String unit) {
        this.productKey = productKey;
        this.productName = productName;
        this.quantity = quantity;
        this.amount = amount;
        this.inOut = inOut;
        this.date = date;
        this.unit = unit;
    }

    public double getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public double getQuantity() {
        return quantity;
    }

    // Calculate total amount for this entry (quantity * amount)
    public double getTotalAmount() {
        // For example, quantity 3 and amount 2.5 give 7.5; a zero quantity gives 0 whatever the
        // amount.
        return quantity * amount;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isInOut() {
        return inOut;
    }

    /**
     * Returns the same value as isInOut: true here means isInOut is also true.
     */
    public boolean isInbound() {
        return inOut;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setInOut(boolean inOut) {
        this.inOut = inOut;
    }

    public void setInbound(boolean inbound) {
        this.inOut = inbound;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
