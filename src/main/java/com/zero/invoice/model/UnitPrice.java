/*
 * Stores one price entry for a unit: a rate, a wholesale rate and a discount percentage.
 */
package com.zero.invoice.model;

import java.io.Serializable;

/**
 * There is no constructor, so unit starts null and every number starts at 0.
 */
public class UnitPrice implements Serializable {
    private String unit;
    private double rate;
    private double wholeSaleRate;
    /**
     * Stored as given; nothing here applies the discount to either rate.
     */
    private double discountPercentage;
    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public double getRate() {
        return rate;
    }

    public String getUnit() {
        return unit;
    }

    public double getWholeSaleRate() {
        return wholeSaleRate;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWholeSaleRate(double wholeSaleRate) {
        this.wholeSaleRate = wholeSaleRate;
    }
}
