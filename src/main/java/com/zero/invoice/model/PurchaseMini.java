/*
 * Holds a purchase key, its exchange rate and its purchase date in public fields.
 */
package com.zero.invoice.model;

public class PurchaseMini {
    public String uniqueKeyPurchase;
    public double exchangeRate;
    public String purchaseDate;
}
