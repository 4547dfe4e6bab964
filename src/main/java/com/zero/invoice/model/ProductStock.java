/*
 * Holds one stock movement or balance for a product as a flat row of quantities and rates.
 * Opening, in, out, purchase, purchase return, sale and sale return each have a quantity and a
 * rate. A name, a transaction date, a transaction type and a key sit beside them. The class
 * computes nothing: no closing stock or value is derived from the quantities, so any running
 * balance must be worked out by the code that reads these rows.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class ProductStock {
    /**
     * Every quantity and rate is a primitive double, so a movement type that does not apply to a
     * row reads as 0.0 rather than null.
     */
    public double inQuantity;
    public double inRate;
    public String name;
    public double openingRate;
    /**
     * openingStock is a quantity, priced by openingRate just above, in the same way as the other
     * quantity-and-rate pairs.
     */
    public double openingStock;
    public double outQuantity;
    public double outRate;
    public double purchaseQuantity;
    public double purchaseRate;
    public double purchaseReturnQuantity;
    public double purchaseReturnRate;
    public double saleQuantity;
    public double saleRate;
    public double saleReturnQuantity;
    public double saleReturnRate;
    /**
     * The date is kept as a raw string and is neither parsed nor checked here. Ordering rows by
     * date only works if the string format sorts correctly.
     */
    public String transactionDate;
    /**
     * A free string with no allowed values enforced in this class. Any check of which quantity
     * fields apply to a given type belongs to the caller.
     */
    public String transactionType;
    public String uniqueKey;


    public double getInQuantity() {
        return inQuantity;
    }

    public double getInRate() {
        return inRate;
    }

    public String getName() {
        return name;
    }

    public double getOpeningRate() {
        return openingRate;
    }

    public double getOpeningStock() {
        return openingStock;
    }

    public double getOutQuantity() {
        return outQuantity;
    }

    public double getOutRate() {
        return outRate;
    }

    public double getPurchaseQuantity() {
        return purchaseQuantity;
    }

    public double getPurchaseRate() {
        return purchaseRate;
    }

    public double getPurchaseReturnQuantity() {
        return purchaseReturnQuantity;
    }

    public double getPurchaseReturnRate() {
        return purchaseReturnRate;
    }

    public double getSaleQuantity() {
        return saleQuantity;
    }

    public double getSaleRate() {
        return saleRate;
    }

    public double getSaleReturnQuantity() {
        return saleReturnQuantity;
    }

    public double getSaleReturnRate() {
        return saleReturnRate;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setInQuantity(double inQuantity) {
        this.inQuantity = inQuantity;
    }

    public void setInRate(double inRate) {
        this.inRate = inRate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpeningRate(double openingRate) {
        this.openingRate = openingRate;
    }

    public void setOpeningStock(double openingStock) {
        this.openingStock = openingStock;
    }

    public void setOutQuantity(double outQuantity) {
        this.outQuantity = outQuantity;
    }

    public void setOutRate(double outRate) {
        this.outRate = outRate;
    }

    public void setPurchaseQuantity(double purchaseQuantity) {
        this.purchaseQuantity = purchaseQuantity;
    }

    public void setPurchaseRate(double purchaseRate) {
        this.purchaseRate = purchaseRate;
    }

    public void setPurchaseReturnQuantity(double purchaseReturnQuantity) {
        this.purchaseReturnQuantity = purchaseReturnQuantity;
    }

    public void setPurchaseReturnRate(double purchaseReturnRate) {
        this.purchaseReturnRate = purchaseReturnRate;
    }

    public void setSaleQuantity(double saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public void setSaleRate(double saleRate) {
        this.saleRate = saleRate;
    }

    public void setSaleReturnQuantity(double saleReturnQuantity) {
        this.saleReturnQuantity = saleReturnQuantity;
    }

    public void setSaleReturnRate(double saleReturnRate) {
        this.saleReturnRate = saleReturnRate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
}
