/*
 * Records one stock batch: a quantity bought at a rate on a transaction date.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class StockBatch {
    /**
     * Only quantity has a setter, so it can be drawn down while rate and date stay fixed from
     * construction.
     */
    private double quantity;
    private double rate;
    private String transactionDate;

    public StockBatch(double quantity, double rate, String transactionDate) {
        this.quantity = quantity;
        this.rate = rate;
        this.transactionDate = transactionDate;
    }
    public double getQuantity() {
        return quantity;
    }
    public double getRate() {
        return rate;
    }
    public String getTransactionDate() {
        return transactionDate;
    }
    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
