/*
 * Holds one row of inventory detail for a product: direction, quantity, running stock, rate,
 * amount, names, keys and date. Equality and hashing use only the date, and DateComparator orders
 * rows by their date string. Other fields are plain storage with no derived values; amount is not
 * computed from rate and quantity here.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.Comparator;
import java.util.Objects;

@Keep
public class InventoryData {

    private int inOut;
    /**
     * A double, like the quantities in Inventory, so 2.75 stays 2.75.
     */
    private double quantity;
    /**
     * currentStock is stored as given; nothing here updates it when quantity or inOut changes.
     */
    private double currentStock;
    private double rate;
    private double amount;
    private String productName;
    private String uniqueKey;
    private String unit;
    private int saleReturn;
    private String clientName;
    private String date;
    private String productUniqueKey;
    private String serialNumber;


    public double getCurrentStock() {
        return currentStock;
    }

    public String getProductUniqueKey() {
        return productUniqueKey;
    }

    public int getInOut() {
        return inOut;
    }

    public String getUnit() {
        return unit;
    }

    public double getRate() {
        return rate;
    }


    public String getDate() {
        return date;
    }

    public double getAmount() {
        return amount;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getProductName() {
        return productName;
    }

    public int getSaleReturn() {
        return saleReturn;
    }

    public String getClientName() {
        return clientName;
    }

    public void setInOut(int inOut) {
        this.inOut = inOut;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }


    public void setDate(String date) {
        this.date = date;
    }


    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setCurrentStock(double currentStock) {
        this.currentStock = currentStock;
    }

    public void setSaleReturn(int saleReturn) {
        this.saleReturn = saleReturn;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setProductUniqueKey(String productUniqueKey) {
        this.productUniqueKey = productUniqueKey;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InventoryData that = (InventoryData) o;
        // Only date is compared, so two rows for different products on the same date are equal; a
        // HashSet of rows keeps at most one per date, and two null dates count as equal.
        return Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {

        // Hashes date alone to stay consistent with equals; a null date hashes to a fixed value
        // rather than failing.
        return Objects.hash(date);
    }

    /**
     * Sorts with String.compareTo on date, which is lexical, character by character, so
     * chronological order holds only when every date string uses one fixed-width layout with the
     * largest unit first; a null date on either side throws NullPointerException.
     */
    public static Comparator<InventoryData> DateComparator = new Comparator<InventoryData>() {
        @Override
        public int compare(InventoryData one, InventoryData other) {
            return one.getDate().compareTo(other.getDate());
        }
    };
}
