/*
 * Gathers one product's stock across warehouses. It holds the product key, name and unit, a total,
 * and a map from warehouse key to that warehouse's quantity. Callers fill the map through
 * addWarehouseStock and set the total on their own.
 */
package com.zero.invoice.model;

import java.util.HashMap;
import java.util.Map;

public class ProductWarehouseStockSummary {
    private String productKey;
    private String productName;
    private String unit;

    /**
     * Nothing here sums the map into this field, so totalStock can differ from the per-warehouse
     * values unless the caller keeps them in step.
     */
    private double totalStock;
    /**
     * The map starts empty, so addWarehouseStock works on a new instance without any setup.
     */
    private Map<String, Double> warehouseStock = new HashMap<>();

    /**
     * A put replaces any earlier value for the same key instead of adding to it. Adding 5 and then
     * 3 for the same warehouse leaves 3, not 8. Accumulate before calling if a sum is wanted.
     */
    public void addWarehouseStock(String warehouseKey, double stock) {
        warehouseStock.put(warehouseKey, stock);
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public double getTotalStock() {
        return totalStock;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * The live map is returned, not a copy, so changes made by the caller show up in this object.
     */
    public Map<String, Double> getWarehouseStock() {
        return warehouseStock;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTotalStock(double totalStock) {
        this.totalStock = totalStock;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Replaces the whole map. If null is passed, a later addWarehouseStock throws
     * NullPointerException.
     */
    public void setWarehouseStock(Map<String, Double> warehouseStock) {
        this.warehouseStock = warehouseStock;
    }
}
