/*
 * Carries one sale: quantity, rate, date-time text and unit.
 */
package com.zero.invoice.model;

public class SaleEvent {
    /**
     * The fields are public and also have accessors, so direct access and the getters read the
     * same value.
     */
    public double quantity;
    public double rate;
    public String dateTime;
    public String unit;

    public String getDateTime() {
        return dateTime;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getRate() {
        return rate;
    }

    public String getUnit() {
        return unit;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
