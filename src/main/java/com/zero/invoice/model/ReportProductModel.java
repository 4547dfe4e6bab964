/*
 * Holds one product's row in a product report: its key, name, unit and a date, with purchased and
 * sold quantities and amounts. The accessors only read and write fields, so every total comes in
 * from whatever builds the report.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class ReportProductModel {
    private String productKey;
    private String productName;
    private String date;
    /**
     * Quantities and amounts are tracked separately for purchases and for sales and default to
     * 0.0; nothing ties an amount to its quantity, so a row can hold an amount with a zero
     * quantity.
     */
    private double totalPurchaseQuantity;
    private double totalPurchaseAmount;
    private double totalSalesQuantity;
    private double totalSalesAmount;
    /**
     * unit is a free string with no link to any other field here.
     */
    private String unit;
    public String getDate() {
        return date;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public double getTotalPurchaseAmount() {
        return totalPurchaseAmount;
    }

    public double getTotalPurchaseQuantity() {
        return totalPurchaseQuantity;
    }

    public double getTotalSalesAmount() {
        return totalSalesAmount;
    }

    public double getTotalSalesQuantity() {
        return totalSalesQuantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTotalPurchaseAmount(double totalPurchaseAmount) {
        this.totalPurchaseAmount = totalPurchaseAmount;
    }

    public void setTotalPurchaseQuantity(double totalPurchaseQuantity) {
        this.totalPurchaseQuantity = totalPurchaseQuantity;
    }

    public void setTotalSalesAmount(double totalSalesAmount) {
        this.totalSalesAmount = totalSalesAmount;
    }

    public void setTotalSalesQuantity(double totalSalesQuantity) {
        this.totalSalesQuantity = totalSalesQuantity;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
