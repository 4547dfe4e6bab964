/*
 * Holds one batch's number, expiry date and unique key along with a remaining quantity, through
 * public fields that the getters and setters read and write directly.
 */
package com.zero.invoice.model;

public class BatchWithStock {
    public String batchNumber;
    public String expiryDate;
    public String uniqueKeyBatch;
    /**
     * Stored as a double, so fractional quantities are kept; nothing here stops it from going
     * negative.
     */
    public double remainingQty;

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public double getRemainingQty() {
        return remainingQty;
    }

    public String getUniqueKeyBatch() {
        return uniqueKeyBatch;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setRemainingQty(double remainingQty) {
        this.remainingQty = remainingQty;
    }

    public void setUniqueKeyBatch(String uniqueKeyBatch) {
        this.uniqueKeyBatch = uniqueKeyBatch;
    }
}
