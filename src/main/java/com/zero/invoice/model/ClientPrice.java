/*
 * Serializable holder of one product's prices for a client: the product name, key and unit, an
 * original rate, a discount, a rate, and original and wholesale rates. Each value is read and
 * written through its own getter and setter. No method derives one value from another, so a caller
 * that changes the discount must also set the rate itself.
 */
package com.zero.invoice.model;

import java.io.Serializable;

public class ClientPrice implements Serializable  {

    private String productName;
    private String uniqueKey;
    private String unit;
    private double originalRate;
    private double discount;
    private double rate;
    private double originalWholesRate;
    private double wholesaleRate;

    /**
     * The no-argument constructor leaves the strings null and every rate and the discount at 0.0
     * until the setters are called.
     */
    public ClientPrice() {
    }

    public double getDiscount() {
        return discount;
    }

    public double getOriginalRate() {
        return originalRate;
    }
    public double getOriginalWholesRate() {
        return originalWholesRate;
    }

    public String getProductName() {
        return productName;
    }

    public double getRate() {
        return rate;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getUnit() {
        return unit;
    }

    public double getWholesaleRate() {
        return wholesaleRate;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setOriginalRate(double originalRate) {
        this.originalRate = originalRate;
    }
    public void setOriginalWholesRate(double originalWholesRate) {
        this.originalWholesRate = originalWholesRate;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWholesaleRate(double wholesaleRate) {
        this.wholesaleRate = wholesaleRate;
    }
}
