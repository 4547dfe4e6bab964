/*
 * Collects report totals for one product: running sale and purchase quantities and amounts, plus
 * separate per-unit quantity tallies kept in two maps. A caller builds it with a key, a name and a
 * base unit, then calls the add methods once per transaction and reads the results through the
 * getters. The add methods only add and never compare units, so the caller decides whether an
 * entry goes into the main totals or into a mismatch map. The map getters hand out the live maps,
 * and the total setters overwrite whatever the add methods built up.
 */
package com.zero.invoice.model;

import java.util.HashMap;
import java.util.Map;

public class ReportProductModel1 {
    private String productKey;      // unique key of product
    private String productName;     // product name
    private double totalSalesQuantity;       // total quantity sold
    private double totalPurchaseQuantity;    // total quantity purchased
    private double totalSalesAmount;         // total sale price
    private double totalPurchaseAmount;      // total purchase price
    private String baseUnit;
    // Track units which don't match base unit
    private Map<String, Double> unitMismatchSales;    // key=unit name, value=quantity
    private Map<String, Double> unitMismatchPurchases;
    /**
     * Every total starts at zero and both maps start empty, so a product with no transactions
     * reports zeros and empty maps rather than nulls.
     */
    public ReportProductModel1(String productKey, String productName, String baseUnit) {
        this.productKey = productKey;
        this.productName = productName;
        this.baseUnit = baseUnit;

        this.totalSalesQuantity = 0;
        this.totalPurchaseQuantity = 0;
        this.totalSalesAmount = 0;
        this.totalPurchaseAmount = 0;

        this.unitMismatchSales = new HashMap<>();
        this.unitMismatchPurchases = new HashMap<>();
    }
    /**
     * Quantity and amount are summed independently with no sign or unit check, e.g.
     * addPurchases(2, 50) then addPurchases(3, 70) gives quantity 5 and amount 120; a negative
     * argument lowers the total.
     */
    public void addPurchases(double quantity, double amount){
        this.totalPurchaseQuantity += quantity;
        this.totalPurchaseAmount += amount;
    }
    public void addSales(double quantity, double amount){
        this.totalSalesQuantity += quantity;
        this.totalSalesAmount += amount;
    }
    /**
     * getOrDefault makes a unit's first entry start from 0.0, so ("box", 2) then ("box", 3) leaves
     * box=5.0; a null unit is kept under its own null key, as HashMap allows.
     */
    public void addUnitMismatchPurchase(double quantity,String fromUnit){
        unitMismatchPurchases.put(fromUnit, unitMismatchPurchases.getOrDefault(fromUnit, 0.0) + quantity);
    }
    public void addUnitMismatchSale(double quantity,String fromUnit){
        unitMismatchSales.put(fromUnit, unitMismatchSales.getOrDefault(fromUnit, 0.0) + quantity);
    }

    public String getBaseUnit() {
        return baseUnit;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public double getTotalPurchaseAmount() {
        return totalPurchaseAmount;
    }

    public double getTotalPurchaseQuantity() {
        return totalPurchaseQuantity;
    }

    public double getTotalSalesAmount() {
        return totalSalesAmount;
    }

    public double getTotalSalesQuantity() {
        return totalSalesQuantity;
    }

    /**
     * Returns the field itself, so a caller that changes the map changes this object's tallies.
     */
    public Map<String, Double> getUnitMismatchPurchases() {
        return unitMismatchPurchases;
    }
    public Map<String,Double> getUnitMismatchSales(){
        return unitMismatchSales;
    }

    public void setBaseUnit(String baseUnit) {
        this.baseUnit = baseUnit;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Replaces the running total outright, discarding everything added by addPurchases so far.
     */
    public void setTotalPurchaseAmount(double totalPurchaseAmount) {
        this.totalPurchaseAmount = totalPurchaseAmount;
    }

    public void setTotalPurchaseQuantity(double totalPurchaseQuantity) {
        this.totalPurchaseQuantity = totalPurchaseQuantity;
    }

    public void setTotalSalesAmount(double totalSalesAmount) {
        this.totalSalesAmount = totalSalesAmount;
    }

    public void setTotalSalesQuantity(double totalSalesQuantity) {
        this.totalSalesQuantity = totalSalesQuantity;
    }

    /**
     * Prints every field, including both mismatch maps, through their own toString.
     */
    @Override
    public String toString() {
        return "ReportProductModel{" +
                "productKey='" + productKey + '\'' +
                ", productName='" + productName + '\'' +
                ", totalSalesQuantity=" + totalSalesQuantity +
                ", totalPurchaseQuantity=" + totalPurchaseQuantity +
                ", totalSalesAmount=" + totalSalesAmount +
                ", totalPurchaseAmount=" + totalPurchaseAmount +
                ", baseUnit='" + baseUnit + '\'' +
                ", unitMismatchSales=" + unitMismatchSales +
                ", unitMismatchPurchases=" + unitMismatchPurchases +
                '}';
    }
}
