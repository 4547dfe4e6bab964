/*
 * Holds a date with purchase and sale quantities and rates as doubles.
 */
package com.zero.invoice.model;

public class FifoModel {
    private String date;
    private double purchaseQty;
    private double purchaseRate;
    private double saleQty;
    private double saleRate;
}
