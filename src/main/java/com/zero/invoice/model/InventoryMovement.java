/*
 * Public-field record of one product's stock movement: opening stock and rate; purchase, sale, in
 * and out quantities with their rates; plus record type, unit, key, name and date.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

@Keep
public class InventoryMovement {
    public double openingStock;
    public double openingRate;
    public int recordType;

    public double purchaseQuantity;
    public double purchaseRate;

    public double saleQuantity;
    public double saleRate;
    public String unit;
    public double inQuantity;
    public double inRate;

    public double outQuantity;
    public double outRate;

    public String uniqueKey;
    public String name;

    public String date;
}
