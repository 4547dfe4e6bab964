/*
 * Inventory entry holding a quantity, an inOut value, a saleReturn value, a rate, client and
 * product names, keys, a date, a unit and a serial number. A static comparator orders
 * InventoryData objects, a separate type, by date. Equality and hashing of this class rest on the
 * date alone. The Keep annotation stops code shrinking from stripping it.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.Comparator;
import java.util.Objects;

@Keep
public class InventoryData1 {
    public InventoryData1() {
    }
    /**
     * Compares the two date strings with String.compareTo, so the order is lexicographic by
     * character; a null date on either argument throws NullPointerException.
     */
    public static Comparator<InventoryData> DateComparator = new Comparator<InventoryData>() {
        @Override
        public int compare(InventoryData Inven1, InventoryData Inven2) {
            return Inven1.getDate().compareTo(Inven2.getDate());
        }

    };

    private int quantity;
    private int inOut;
    private int saleReturn;
    private double rate;
    private String clientName;


    private String uniqueKey;
    private String productUniqueKey;
    private String date;
    private String productName;
    private String unit;
    private String serialNumber;

    public String getClientName() {
        return clientName;
    }

    public String getDate() {
        return date;
    }

    public int getInOut() {
        return inOut;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUniqueKey() {
        return productUniqueKey;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getRate() {
        return rate;
    }

    public int getSaleReturn() {
        return saleReturn;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getUnit() {
        return unit;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setInOut(int inOut) {
        this.inOut = inOut;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUniqueKey(String productUniqueKey) {
        this.productUniqueKey = productUniqueKey;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setSaleReturn(int saleReturn) {
        this.saleReturn = saleReturn;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Two instances with the same date are equal whatever their quantity, product or other fields,
     * and two null dates also match. In a HashSet, only one entry per date is kept.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InventoryData1 that = (InventoryData1) o;
        return Objects.equals(date, that.date);
    }

    /**
     * Hashes the date only, matching equals, so equal objects share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(date);
    }
}
