/*
 * Records one purchase lot of a product: its key, a date string, quantity, rate and unit. The
 * fields are private, with one-line accessors and a full constructor.
 */
package com.zero.invoice.model;

public class PurchaseLot {
    private String productKey;
    /**
     * A raw string with no parsing. Any ordering of lots by date depends on the string format.
     */
    private String date;
    private double quantity;
    private double rate;
    private String unit;

    /**
     * Leaves the strings null and the quantity and rate at 0.0 until the setters are called.
     */
    public PurchaseLot() { }

    public String getDate() { return date; }
    public String getProductKey() { return productKey; }
    public double getQuantity() { return quantity; }
    public double getRate() { return rate; }
    public String getUnit() { return unit; }

    public void setDate(String date) { this.date = date; }
    public void setProductKey(String productKey) { this.productKey = productKey; }
    public void setQuantity(double quantity) { this.quantity = quantity; }
    public void setRate(double rate) { this.rate = rate; }
    public void setUnit(String unit) { this.unit = unit; }

    /**
     * Arguments are positional. quantity and rate are adjacent doubles, so passing them in the
     * wrong order still compiles and swaps the two values.
     */
    public PurchaseLot(String productKey, String date, double quantity, double rate, String unit) {
        this.productKey = productKey;
        this.date = date;
        this.quantity = quantity;
        this.rate = rate;
        this.unit = unit;
    }
}
