/*
 * Holds four doubles: a base amount and a discount, plus returnBaseAmount and returnDiscount
 * alongside them. Each is stored and returned as given, with nothing derived, so a net value such
 * as base minus discount, for example 100 minus 10 giving 90, must be worked out by the caller.
 */
package com.zero.invoice.model;

public class InvoiceDiscount {
    private double returnDiscount;
    private double returnBaseAmount;
    private double baseAmount;
    private double discount;

    public double getBaseAmount() {
        return baseAmount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setBaseAmount(double baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setReturnDiscount(double returnDiscount) {
        this.returnDiscount = returnDiscount;
    }

    public void setReturnBaseAmount(double returnBaseAmount) {
        this.returnBaseAmount = returnBaseAmount;
    }

    public double getReturnDiscount() {
        return returnDiscount;
    }

    public double getReturnBaseAmount() {
        return returnBaseAmount;
    }
}
