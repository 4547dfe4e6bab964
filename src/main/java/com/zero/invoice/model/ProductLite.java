/*
 * A reduced product record with name, code, unit, description, key, category key and three prices
 * (rate, purchase rate, wholesale rate). It implements Serializable, so it can be passed as a
 * single object. Most fields are public and also have plain accessors, so writing a field directly
 * gives the same result as calling its setter.
 */
package com.zero.invoice.model;

import java.io.Serializable;

public class ProductLite implements Serializable {
    public String uniqueKeyProduct;
    public String productName;
    public double rate;
    /**
     * This field is private, unlike most of the others, and the constructor does not set it, so it
     * stays 0.0 until setPurchaseRate is called.
     */
    private double purchaseRate;
    public double wholeSaleRate;
    public String description;
    public String productCode;
    public String unit;
    /**
     * This field is private and the constructor does not set it, so it is null until
     * setUniqueKeyCategory is called.
     */
    private String uniqueKeyCategory;

    /**
     * Sets six of the nine fields. uniqueKeyProduct and uniqueKeyCategory are left null and
     * purchaseRate is left 0.0, so callers that need them must call the setters afterwards. rate
     * and wholeSaleRate are both doubles in adjacent positions, so swapping them still compiles.
     */
    public ProductLite(String productName, double rate, double wholeSaleRate, String description, String productCode, String unit) {
        this.productName = productName;
        this.rate = rate;
        this.wholeSaleRate = wholeSaleRate;
        this.description = description;
        this.productCode = productCode;
        this.unit = unit;
    }

    public String getDescription() {
        return description;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public double getPurchaseRate() {
        return purchaseRate;
    }

    public double getRate() {
        return rate;
    }

    public String getUniqueKeyCategory() {
        return uniqueKeyCategory;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public String getUnit() {
        return unit;
    }

    public double getWholeSaleRate() {
        return wholeSaleRate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseRate(double purchaseRate) {
        this.purchaseRate = purchaseRate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setUniqueKeyCategory(String uniqueKeyCategory) {
        this.uniqueKeyCategory = uniqueKeyCategory;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWholeSaleRate(double wholeSaleRate) {
        this.wholeSaleRate = wholeSaleRate;
    }
}
