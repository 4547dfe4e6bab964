/*
 * Summarizes stock for one product: opening stock and its date, then quantities purchased, sold,
 * moved in, moved out and returned from sale, with a rate, name, unit and product key. Each
 * accessor only stores or returns its field; no closing stock is computed here, so a caller
 * combining these must work it out itself.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class InventoryProductistModel implements Serializable {

    private String productName;
    private String unit;
    /**
     * Quantities are doubles and start at 0, so a product with no movement reads as zero in each
     * column.
     */
    private double openingStock;
    private double purchaseQuantity;
    private double saleQuantity;
    private double inQuantity;
    private double outQuantity;
    private double saleReturnQuantity;
    private String productUniqueKey;
    private double rate;
    /**
     * openingDate is kept as text and is not parsed or checked here.
     */
    private String openingDate;


    public String getProductUniqueKey() {
        return productUniqueKey;
    }

    public void setProductUniqueKey(String productUniqueKey) {
        this.productUniqueKey = productUniqueKey;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getOpeningStock() {
        return openingStock;
    }

    public void setOpeningStock(double openingStock) {
        this.openingStock = openingStock;
    }

    public double getSaleQuantity() {
        return saleQuantity;
    }

    public void setSaleQuantity(double saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getPurchaseQuantity() {
        return purchaseQuantity;
    }

    public void setPurchaseQuantity(double purchaseQuantity) {
        this.purchaseQuantity = purchaseQuantity;
    }

    public double getInQuantity() {
        return inQuantity;
    }

    public void setInQuantity(double inQuantity) {
        this.inQuantity = inQuantity;
    }

    public double getOutQuantity() {
        return outQuantity;
    }

    public void setOutQuantity(double outQuantity) {
        this.outQuantity = outQuantity;
    }

    public double getSaleReturnQuantity() {
        return saleReturnQuantity;
    }

    public void setSaleReturnQuantity(double saleReturnQuantity) {
        this.saleReturnQuantity = saleReturnQuantity;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }
}
